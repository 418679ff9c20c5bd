/*
 * Row adapter for goods. setView binds one Goods bean into the item layout: it loads the thumbnail
 * and the recommender avatar, and it formats the price, unit and stock text from string resources.
 * It also makes the whole row open that item's detail page.
 */
package com.sollalix.buy.business.content.view;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sollalix.base.app.WBaseAdapter;
import com.sollalix.base.utils.ImageDownLoader.MyImageDownLoader;
import com.sollalix.buy.R;
import com.sollalix.buy.entity.Goods;
import com.sollalix.buy.utils.IntentHelper;

public class GoodsAdapter extends WBaseAdapter<Goods> {

    public GoodsAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getLayout() {
        return R.layout.item_goods;
    }

    @Override
    protected void setView(View convertView, final Goods bean, int position) {

        View root = get(convertView, R.id.item_goods_root);
        // bean is final, so the click listener opens the goods bound to this row at bind time.
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentHelper.openGoodsDetail(bean);
            }
        });

        ImageView mogoGoodsImageView = get(convertView, R.id.item_goods_image);
        MyImageDownLoader.displayImage_Pic(bean.pic_thumb_url, mogoGoodsImageView);

        TextView mogoGoodsName = get(convertView, R.id.item_goods_name);
        mogoGoodsName.setText(bean.title);

        TextView mogoGoodsPrice = get(convertView, R.id.item_goods_price);
        // The price is inserted into the how_much format string rather than shown raw.
        mogoGoodsPrice.setText(mContext.getResources().getString(R.string.how_much, bean.price));

        TextView mogoGoodsUnit = get(convertView, R.id.item_goods_unit);
        mogoGoodsUnit.setText(mContext.getResources().getString(R.string.unit_yuan_per_piece));

        TextView mogoGoodsBalance = get(convertView, R.id.item_goods_balance);
        SpannableStringBuilder builder = new SpannableStringBuilder(
                mContext.getResources().getString(R.string.goods_balance, bean.inventory_num));
        // Colors from index 2 up to, but not including, the last character; for a 10-character
        // text that is indices 2 to 8. The formatted text needs at least three characters for this
        // range to be valid.
        builder.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.C6))
                , 2, builder.length() - 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        mogoGoodsBalance.setText(builder);

        ImageView recommendPic = get(convertView, R.id.item_goods_recommend);
        MyImageDownLoader.displayImage_Head(bean.userImage, recommendPic);
        TextView describe = get(convertView, R.id.item_goods_describe);
        describe.setText(bean.describe);
    }
}
