/*
 * Binds each Foretaste to a row of the item layout: the banner image, the title, and a state text
 * chosen from flag. A click listener is set on the row root at every bind and captures that row's
 * bean, so a reused view always reports the bean it currently shows.
 */
package com.sollalix.buy.business.foretasteList.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sollalix.base.app.WBaseAdapter;
import com.sollalix.base.utils.ImageDownLoader.MyImageDownLoader;
import com.sollalix.buy.R;
import com.sollalix.buy.entity.Foretaste;

/**
 * 我的抢鲜列表适配器；点击还没评价（flag 为 false）的一行时通知监听去评价
 */
public class ForetasteListAdapter extends WBaseAdapter<Foretaste> {

    public interface OnForetasteListAdapterListener {
        void onEvaluation(Foretaste bean);
    }

    private OnForetasteListAdapterListener mOnForetasteListAdapterListener = null;

    public void setOnForetasteListAdapterListener(OnForetasteListAdapterListener listener) {
        mOnForetasteListAdapterListener = listener;
    }

    public ForetasteListAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getLayout() {
        return R.layout.item_foretaste_list;
    }

    @Override
    protected void setView(View convertView, final Foretaste bean, int position) {
        get(convertView, R.id.item_foretaste_list_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A row with flag true does nothing when clicked, and neither does any row while
                // no listener is set.
                if (!bean.flag && mOnForetasteListAdapterListener != null) {
                    mOnForetasteListAdapterListener.onEvaluation(bean);
                }
            }
        });
        ImageView image = get(convertView, R.id.item_foretaste_list_iv_image);
        MyImageDownLoader.displayImage_Pic(bean.banner, image, 1);
        TextView title = get(convertView, R.id.item_foretaste_list_tv_title);
        title.setText(bean.title);
        TextView state = get(convertView, R.id.item_foretaste_list_tv_state);
        // flag true shows the evaluated label and false the pending one, which matches the click
        // rule above.
        state.setText(bean.flag ? "已评价" : "待评价");
    }
}
