/*
 * Binds each AlbumInfo to a list row: cover image, album name and photo count.
 */
package com.sollalix.buy.business.selectPhoto.folderPhotoFragment;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sollalix.base.app.WBaseAdapter;
import com.sollalix.buy.R;
import com.util.localphotodemo.bean.AlbumInfo;

import java.util.List;

/**
 * 相册列表:封面、相册名、图片张数
 */
public class PhotoFolderAdapter extends WBaseAdapter<AlbumInfo> {

    public PhotoFolderAdapter(Context context, List<AlbumInfo> list) {
        super(context);
        setList(list);
    }

    @Override
    protected int getLayout() {
        return R.layout.item_photo_folder;
    }

    @Override
    protected void setView(View view, AlbumInfo bean, int position) {
        ImageView mIv_Cover = get(view, R.id.item_photo_folder_iv_cover);
        TextView mTv_Name = get(view, R.id.item_photo_folder_tv_name);
        TextView mTv_Count = get(view, R.id.item_photo_folder_tv_count);

        // Prefers the cover thumbnail; when its path is null or empty, the original cover path is
        // used instead.
        String strPath = bean.getPath_samll_file();
        if (TextUtils.isEmpty(strPath)) {
            strPath = bean.getPath_file();
        }
        mIv_Cover.setImageURI(Uri.parse(strPath));
        mTv_Name.setText(bean.getName_album());
        // Count is the album's list size, e.g. 12 photos show as "12张".
        mTv_Count.setText(bean.getList().size() + "张");
    }
}
