/*
 * Optionally replaces each upload item's local path with a smaller copy on a background thread,
 * then hands the list to onComplete on the UI thread. The list comes in through the constructor,
 * not through execute's parameters.
 */
package com.sollalix.base.utils.qiniu.saveSmallImage;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.sollalix.base.utils.qiniu.upload_result.UpLoadResult;
import com.util.localphotodemo.util.PictureUtil;

import java.util.ArrayList;

/**
 * ===============================================================================
 * <p/>
 * 类描述： 保存小图本地图片
 * 上传本地列表图片时，先在本地压缩一份小图
 * <p/>
 * ===============================================================================
 */
public abstract class SaveSmallImageAT extends
        AsyncTask<UpLoadResult, ProgressDialog, ArrayList<UpLoadResult>> {

    private ArrayList<UpLoadResult> mList = null;
    private boolean mIsToSmallImage = false;

    public SaveSmallImageAT(ArrayList<UpLoadResult> list,
                            boolean itToSmallImage) {
        mList = list;
        mIsToSmallImage = itToSmallImage;
    }

    @Override
    protected ArrayList<UpLoadResult> doInBackground(UpLoadResult... params) {
        // Without the flag, or with a null list, the constructor's list itself is returned
        // unchanged, and it may be null.
        ArrayList<UpLoadResult> myList = mList;
        if (mList != null && mIsToSmallImage) {
            myList = new ArrayList<UpLoadResult>();
            for (UpLoadResult item : mList) {
                // Overwrites Path in place with what PictureUtil.saveBitmapSmall returns, so the
                // caller's items change too; the new list holds the same objects in the same
                // order.
                item.Path = PictureUtil.saveBitmapSmall(item.Path, 100);
                myList.add(item);
            }
        }
        return myList;
    }

    @Override
    protected void onPostExecute(ArrayList<UpLoadResult> result) {
        super.onPostExecute(result);
        onComplete(result);
    }

    /**
     * 创建完成小图回调
     *
     * @param list
     */
    protected abstract void onComplete(ArrayList<UpLoadResult> list);

}
