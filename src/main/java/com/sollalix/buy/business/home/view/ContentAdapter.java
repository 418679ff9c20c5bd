/*
 * Fills rows of the item_content layout from Content items. It sets the title, intro text and user
 * name, loads the avatar and cover images, and makes the whole row open the item's detail screen.
 * Views are found by id through the base adapter's get helper. The home screen uses this adapter
 * for its main list.
 */
package com.sollalix.buy.business.home.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sollalix.base.app.WBaseAdapter;
import com.sollalix.base.utils.ImageDownLoader.MyImageDownLoader;
import com.sollalix.buy.R;
import com.sollalix.buy.entity.Content;
import com.sollalix.buy.utils.IntentHelper;

public class ContentAdapter extends WBaseAdapter<Content> {


    public ContentAdapter(Context context) {
        super(context);
    }

    @Override
    protected void setView(View convertView, final Content bean, int position) {
        // The click listener is set on the row root each time a row is bound, so a reused row
        // always opens the item it currently shows.
        View root = get(convertView, R.id.item_content_root);
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转至资料详情界面
                IntentHelper.openContentDetail(bean);
            }
        });

        TextView view = get(convertView, R.id.item_content_title);
        view.setText(bean.title);

        view = get(convertView, R.id.item_content_intro);
        view.setText(bean.content);

        view = get(convertView, R.id.item_content_username);
        view.setText(bean.userName);

        ImageView icon = get(convertView, R.id.item_content_portrait);
        //设置头像
        MyImageDownLoader.displayImage_Head(bean.userImage, icon, 0);

        // The icon variable is reused here for the cover image view.
        icon = get(convertView, R.id.item_content_cover);
        //设置图片
        MyImageDownLoader.displayImage_Pic(bean.image, icon, 0);
    }

    @Override
    protected int getLayout() {
        return R.layout.item_content;
    }
}
