/*
 * Abstract async task that loads the device's photos by album, passing the superclass a thumbnail
 * directory that it creates first.
 */
package com.sollalix.buy.business.selectPhoto.folderPhotoFragment;

import android.app.Activity;

import com.sollalix.base.utils.SDCard.SDCard;
import com.util.localphotodemo.getLoadPhotoAsyncTask.GetLoadAllPhotosAsyncTask;

import java.io.File;

/**
 * 查询手机里所有图片所在的相册,缩略图存放在SDCard.FILE_Compression
 */
public abstract class GetAlbumInfoAT extends GetLoadAllPhotosAsyncTask {

    public GetAlbumInfoAT(Activity activity) {
        // compressionDir is a static call inside the argument, so the directory exists before the
        // superclass constructor runs.
        super(activity, compressionDir());
    }

    /**
     * 缩略图目录不存在时无法写入缩略图,先创建
     */
    private static File compressionDir() {
        SDCard.FILE_Compression.mkdirs();
        return SDCard.FILE_Compression;
    }
}
