/*
 * Forwards pause and resume to the shared Universal Image Loader instance.
 */
package com.util.localphotodemo.util;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Description:列表滑动时暂停、停止时恢复图片加载
 */
public class UniversalImageLoadTool {

	public static void pause() {
		ImageLoader.getInstance().pause();
	}

	public static void resume() {
		ImageLoader.getInstance().resume();
	}

}
