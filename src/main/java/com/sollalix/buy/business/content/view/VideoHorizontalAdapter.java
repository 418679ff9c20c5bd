/*
 * Binds the other-video row on the video page: each item shows a Content's video cover and title,
 * and tapping it opens that content's detail page through IntentHelper.
 */
package com.sollalix.buy.business.content.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sollalix.base.app.WBaseAdapter;
import com.sollalix.base.utils.ImageDownLoader.MyImageDownLoader;
import com.sollalix.buy.R;
import com.sollalix.buy.entity.Content;
import com.sollalix.buy.utils.IntentHelper;

/** 视频列表适配器 **/
public class VideoHorizontalAdapter extends WBaseAdapter<Content> {

    public VideoHorizontalAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getLayout() {
        // Each item inflates item_video_list.
        return R.layout.item_video_list;
    }

    @Override
    protected void setView(View convertView, final Content bean, int position) {
        View root = get(convertView, R.id.item_video_list_root);
        // The listener captures this item's bean, so each bind gives a recycled item a listener
        // for its new content.
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentHelper.openContentDetail(bean);
            }
        });
        // 图片
        ImageView preview = get(convertView, R.id.item_video_list_preview);
        // The preview shows videoIconUrl, the video's cover, rather than imageUrl.
        MyImageDownLoader.displayImage_Pic(bean.videoIconUrl, preview);
        // 标题
        TextView title = get(convertView, R.id.item_video_list_title);
        title.setText(bean.title);
    }
}
