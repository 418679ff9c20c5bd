/*
 * Defines a fixed tree of app directories under the external storage root, named by
 * ApiAddress.ProjectPageName, and offers checks on the storage state. All paths and the state
 * string are static finals set once when the class loads. The state checks therefore report the
 * storage state at that moment, not the current one. initFile creates every missing directory in
 * the tree, while getAppFilePath ensures only the root before returning its absolute path.
 */
package com.sollalix.base.utils.SDCard;

import android.os.Environment;

import com.sollalix.base.utils.log.LogUtils;
import com.sollalix.buy.constant.ApiAddress;

import java.io.File;

/**
 * 功能：SD卡的操作方法类
 */
public class SDCard {

	// 所有的路径相关的变量必须要放在静态常量的上面
	
	//SD卡根目录的路径
	public static final File FILE_SDCARD = Environment
			.getExternalStorageDirectory();
	// sd卡状态
	public static final String FILE_STATE = Environment
			.getExternalStorageState();
	// 应用保存文件夹
	public static final File FILE_Root = new File(FILE_SDCARD,
			ApiAddress.ProjectPageName);
	
	// 聊天视频
	public static final File FILE_VIDEO = new File(FILE_Root, "video");
	// 视频缩略图
	public static final File FILE_VIDEO_ICON = new File(FILE_VIDEO, "icon");

	
	//语音的保存地址
	 public static final File FILE_VOICE = new File(FILE_Root, "voice");
	  
	 // 图片
	 public static final File FILE_PIC_PICTURE = new File(FILE_Root, "picture");
	 // 截屏
	 public static final File FILE_PIC_CUT = new File(FILE_Root, "screenshots");
	 
	 //拍摄小视屏过程保存的临时视屏Video
	 public static final File FILE_tempVideo = new File(FILE_Root, ".tempVideo");
	 //选取或者拍照图片的临时保存Image
	 public static final File FILE_tempImage = new File(FILE_Root, ".tempImage");
	 //压缩后的图片路径
	 public static final File FILE_Compression = new File(FILE_Root, ".Compression");
	 
	 // 应用保存临时文件的目录
	 public static final File FILE_TEMP = new File(FILE_Root, "temp");
	 
	 //位置信息的目录
	 public static final File FILE_LOCATION = new File(FILE_Root, ".Location");
	/**
	 * 初始化缓存文件夹
	 */
	public static void initFile() {

		// mkdirs also creates missing parents, so each step succeeds even if an earlier one was
		// skipped; its boolean result is ignored, so a directory that cannot be created (storage
		// not mounted, no write permission) fails silently.
		if (!FILE_Root.exists()) {
			LogUtils.d("SDCard", "FILE_sk23_mkdir");
			FILE_Root.mkdirs();
		}
		if (!FILE_VIDEO.exists()) {
			LogUtils.d("SDCard", "FILE_CHAT_VIDEO_mkdir");
			FILE_VIDEO.mkdirs();
		}
		// The icon folder sits inside the video folder, giving root/video/icon.
		if (!FILE_VIDEO_ICON.exists()) {
			LogUtils.d("SDCard", "FILE_CHAT_VIDEO_ICON_mkdir");
			FILE_VIDEO_ICON.mkdirs();
		}

		if (!FILE_VOICE.exists()) {
			LogUtils.d("SDCard", "FILE_CHAT_VOICE_mkdir");
			FILE_VOICE.mkdirs();
		}

		if (!FILE_PIC_PICTURE.exists()) {
			LogUtils.d("SDCard", "FILE_PIC_PICTURE_mkdir");
			FILE_PIC_PICTURE.mkdirs();
		}
		if (!FILE_PIC_CUT.exists()) {
			LogUtils.d("SDCard", "FILE_PIC_CUT_mkdir");
			FILE_PIC_CUT.mkdirs();
		}

		if (!FILE_TEMP.exists()) {
			LogUtils.d("SDCard", "FILE_TEMP_mkdir");
			FILE_TEMP.mkdirs();
		}
		// Names that start with a dot are hidden in Unix-style directory listings.
		if (!FILE_tempVideo.exists()) {
			LogUtils.d("SDCard", "FILE_tempVideo_mkdir");
			FILE_tempVideo.mkdirs();
		}
		if (!FILE_tempImage.exists()) {
			LogUtils.d("SDCard", "FILE_tempImage_mkdir");
			FILE_tempImage.mkdirs();
		}

		if (!FILE_Compression.exists()) {
			LogUtils.d("SDCard", "FILE_Compression_mkdir");
			FILE_Compression.mkdirs();
		}
		 
		if (!FILE_LOCATION.exists()) {
			LogUtils.d("SDCard", "FILE_LOCATION_mkdir");
			FILE_LOCATION.mkdirs();
		}
 
	}

	/**
	 * Lets callers that need only the root skip initFile.
	 */
	public static String getAppFilePath() {
		
		if (!FILE_Root.exists()) {
			FILE_Root.mkdirs();
		}
		return FILE_Root.getAbsolutePath();
	}

	
	/**
	 * 判断SD卡是否存在
	 */
	public static boolean isSDCardExist() {
		// Compares the load-time snapshot, so a card mounted or removed later is not seen here;
		// isSDCardReadOnly and isSDCardUnMounted share this.
		return FILE_STATE.equals(Environment.MEDIA_MOUNTED);
	}

	/**
	 * 判断文件夹是否存在
	 */
	public static boolean isExists(String path) {
		// exists() is true for regular files as well as folders, and a relative path is resolved
		// against the process working directory.
		return isExists(new File(path));
	}

	/**
	 * 判断文件夹是否存在
	 */
	public static boolean isExists(File path) {
		return path.exists();
	}
	
	/**
	 * 判断Sdcard是否可读
	 */
	public static boolean isSDCardReadCan() {
		// Unlike the state checks, this queries the file system at the moment of the call.
		return FILE_SDCARD.canRead();
	}
	
	/**
	 * 判断Sdcard是否只读
	 */
	public static boolean isSDCardReadOnly() {
		return FILE_STATE.equals(Environment.MEDIA_MOUNTED_READ_ONLY);
	}
	
	/**
	 * 判断Sdcard是否卸载
	 */
	public static boolean isSDCardUnMounted() {
		return FILE_STATE.equals(Environment.MEDIA_UNMOUNTED);
	}



}
