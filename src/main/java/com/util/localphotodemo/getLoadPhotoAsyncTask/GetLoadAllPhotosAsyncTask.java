/*
 * Loads every image in external storage from the MediaStore on a background thread, groups the
 * images into albums by bucket display name, and passes the album list to the subclass's onResult
 * on the UI thread. The scan runs in two passes. The first pass refills ThumbnailsUtil, mapping
 * each image ID to its system thumbnail path. The second pass walks the images, most recently
 * modified first, and asks a GetThumbnails instance for a small file for each one. A progress
 * dialog may be shown in onPreExecute and is dismissed before onResult runs. All log text goes
 * through toLog, which does nothing unless a subclass overrides it.
 */
package com.util.localphotodemo.getLoadPhotoAsyncTask;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.util.localphotodemo.bean.AlbumInfo;
import com.util.localphotodemo.bean.PhotoInfo;
import com.util.localphotodemo.util.ThumbnailsUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Description:类的描述-->执行加载本地图片数据的异步任务<br>
 * 执行步骤：<br>
 * 1：收集所有手机本地图片的原文件、压缩文件、信息数据<br>
 * 2：把获取的图片信息数据处理一下排列整齐<br>
 * 3：返回结果<br>
 */
public abstract class GetLoadAllPhotosAsyncTask extends AsyncTask<Void, Void, List<AlbumInfo>> {

	/*activity做宿主用的引用实例对象*/
	private Activity mActivityAsyncTask;
	
	/*加载指示器*/
	protected ProgressDialog mProgressDialog = null;
	
	/*是否显示加载对话框*/
	protected boolean mIsShowProgressDialog = false;
	
	/*加载文字提示*/
	protected String mStrShowText = "getShowText";
	
	/*获取压缩图片的本地存储地址*/
	private GetThumbnails mGetThumbnails = null;
	
	/*用于查询本地图片*/
	private ContentResolver mContentResolver;
	
	/**
	 * 
	 * @param activity  上下文引用
	 * @param fileCompression  压缩图片的存储目录
	 */
	public GetLoadAllPhotosAsyncTask(Activity activity, File fileCompression){
		this.mActivityAsyncTask = activity;
		// The anonymous subclass forwards thumbnail log lines to this task's toLog, so a single
		// override captures both. Its directory field is static, so this call also sets the
		// directory used by every other GetThumbnails instance.
		this.mGetThumbnails = new GetThumbnails(fileCompression) {
			@Override
			protected void toLogGetThumbnails(String strToLog) {
				toLog(strToLog);
			}
		};
		this.mContentResolver = activity.getContentResolver();
		// Both hooks are called from the constructor, so a subclass override runs before the
		// subclass's own field initializers and must not depend on them.
		this.mIsShowProgressDialog = getIsShowProgressDialog();
		this.mStrShowText = getShowText();
	}

	@Override
	protected List<AlbumInfo> doInBackground(Void... params) {
		
		// Albums appear in the order their first image is met in the newest-first scan, so each
		// album is placed by its most recently modified image.
		List<AlbumInfo> tempListImageInfo = new ArrayList<AlbumInfo>();
		
		// 缩略图
		String[] projection = { MediaStore.Images.Thumbnails._ID,MediaStore.Images.Thumbnails.IMAGE_ID,  MediaStore.Images.Thumbnails.DATA };
		// 获得缩略图路径
		Cursor cur = mContentResolver.query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, projection, null, null, null);
		//把原图和缩略图对应起来放到Map里面
		ThumbnailsUtil.clear();
		if (cur!=null && cur.moveToFirst()) {
			int image_idColumn = cur.getColumnIndex(MediaStore.Images.Thumbnails.IMAGE_ID);
			int dataColumn = cur.getColumnIndex(MediaStore.Images.Thumbnails.DATA);
			toLog("Thumbnails__cur.getCount()  = " + cur.getCount());
			int index = 0;
			do {
				int image_id = cur.getInt(image_idColumn);
				String image_path = cur.getString(dataColumn);
				ThumbnailsUtil.put(image_id, "file://"+image_path);
				toLog("Thumbnails__index  = " + index + ", image_id = " + image_id + ", image_path = " + image_path);
				index++;
			} while (cur.moveToNext());
		}
		if (cur != null) {
			cur.close();
		}
		
		//获得所有图片的数据信息,创建游标
		Cursor cursor = mContentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC");
		// Counts only rows that reach the end of the loop body; it is used only in log output.
		int position = 0;
		String _path = MediaStore.Images.Media.DATA;
		String _album = MediaStore.Images.Media.BUCKET_DISPLAY_NAME;
		//填充集合
		HashMap<String, AlbumInfo> albumsByName = new HashMap<String, AlbumInfo>();
		if (cursor!=null && cursor.moveToFirst()) {
			toLog("Media__cursor.getCount()  = " + cursor.getCount());
			do {
				int index = 0;
				int _id = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media._ID));
				String path = cursor.getString(cursor.getColumnIndex(_path));
				String album = cursor.getString(cursor.getColumnIndex(_album));
				toLog("Media__position  = " + position + ", _id = " + _id + ", album = " + album + ", path = " + path);
				// A continue inside do-while jumps to the moveToNext() condition, so rows with no
				// path are skipped and do not advance position.
				if (TextUtils.isEmpty(path)) {
					continue;
				}
				// The cached thumbnail is null when the system has none. getThumbnails returns it
				// if that file exists, otherwise generates its own, and returns null when the
				// original file is missing.
				String samll_file = ThumbnailsUtil.get(_id, null);
				samll_file = mGetThumbnails.getThumbnails(path, samll_file);
				List<PhotoInfo> photoList = new ArrayList<PhotoInfo>();
				PhotoInfo photoInfo = new PhotoInfo();
				// Albums are keyed by bucket display name only, so folders that share a name merge
				// into one album. A null name is also a valid HashMap key.
				if (albumsByName.containsKey(album)) {
					// The remove, the set at index and the put all store the same AlbumInfo object
					// back, so the list and the map keep sharing it and the added photo is visible
					// in both.
					AlbumInfo albumInfo = albumsByName.remove(album);
					if (tempListImageInfo.contains(albumInfo)) {
						index = tempListImageInfo.indexOf(albumInfo);
					}
					photoInfo.setImage_id(_id);
					photoInfo.setPath_file("file://" + path);
					photoInfo.setPath_absolute(path);
					photoInfo.setPath_samll_file(samll_file);
					albumInfo.getList().add(photoInfo);
					tempListImageInfo.set(index, albumInfo);
					albumsByName.put(album, albumInfo);
				} else {
					// The first image seen for an album supplies its ID, paths and small file.
					// Because of the DESC sort, this is the album's newest image.
					AlbumInfo albumInfo = new AlbumInfo();
					photoList.clear();
					photoInfo.setImage_id(_id);
					photoInfo.setPath_file("file://" + path);
					photoInfo.setPath_absolute(path);
					photoInfo.setPath_samll_file(samll_file);
					photoList.add(photoInfo);
					albumInfo.setImage_id(_id);
					albumInfo.setPath_file("file://" + path);
					albumInfo.setPath_absolute(path);
					albumInfo.setName_album(album);
					albumInfo.setPath_samll_file(samll_file);
					albumInfo.setList(photoList);
					tempListImageInfo.add(albumInfo);
					albumsByName.put(album, albumInfo);
				}
				position++;
			} while (cursor.moveToNext());
		}
		if (cursor != null) {
			cursor.close();
		}
		
		// The list is empty when either query returns null or finds no rows.
		return tempListImageInfo;
	}
	
	@Override
	protected void onPostExecute(List<AlbumInfo> result) {
		super.onPostExecute(result);
		// This runs on the UI thread; the dialog is dismissed before the subclass receives the
		// result.
		dismissProgressDialog();
		onResult(result);
	}
	
	/**
	 * abstract 
	 * @param list  返回图片信息
	 */
	protected abstract void onResult(List<AlbumInfo> list);

	/**
	 * This is a no-op hook. Calls from doInBackground arrive on the background thread.
	 */
	protected void toLog(String strTextLog) {
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// Runs on the UI thread before doInBackground starts.
		showProgressDialog();
	}
	
	/**
	 * 获取是否显示加载对话框属性方法(默认为false 不显示),(如需显示可重写该方法并返回boolean值,也可修改字段mIsShowProgressDialog)
	 */
	protected boolean getIsShowProgressDialog(){
		return false;
	}
	
	/**
	 * 获取加载中文字提示(默认内容为  : 数据加载中... 可重写该方法,也可直接修改字段mStrShowText)
	 */
	protected String getShowText(){
		return "数据加载中...";
	}
	
	/**
	 * 显示加载对话框
	 */
	protected void showProgressDialog() {
		try {
			if (mIsShowProgressDialog) {// 如果设置好显示参数,
				// The null check stops a second dialog from being created. No cancel listener is
				// set, so cancelling the dialog does not stop the task.
				if (mProgressDialog == null) {
					mProgressDialog = ProgressDialog.show(mActivityAsyncTask, "", mStrShowText);
					mProgressDialog.setCancelable(true);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 取消加载对话框
	 */
	protected void dismissProgressDialog() {
		try {
			// mProgressDialog is not reset to null after dismissal, so a later showProgressDialog
			// call on this task will not create a new dialog.
			if (mProgressDialog != null && mProgressDialog.isShowing()) {
				mProgressDialog.dismiss();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
}
