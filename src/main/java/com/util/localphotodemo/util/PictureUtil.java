/*
 * Decodes an image downsampled to fit about 480 by 800 and writes it as a JPEG under a fresh temp
 * name in the compression folder. It returns the new file's path, or the input path when decoding
 * or writing fails.
 */
package com.util.localphotodemo.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.sollalix.base.utils.SDCard.SDCard;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Description:上传前把图片压缩成小图
 */
public class PictureUtil {

	/*小图的最大宽高*/
	private static final int SMALL_WIDTH = 480;
	private static final int SMALL_HEIGHT = 800;

	/**
	 * 按比例缩小图片并以JPEG保存到压缩目录
	 * @param path 原图路径
	 * @param quality JPEG压缩质量(0-100)
	 * @return 小图路径;原图无法解码时返回原图路径
	 */
	public static String saveBitmapSmall(String path, int quality) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		// The sample size is the larger of the rounded-up width and height ratios, and at least 1;
		// for example, 3000x2000 gives ceil(3000/480)=7 and ceil(2000/800)=3, so 7.
		options.inSampleSize = Math.max(1, Math.max(ceil(options.outWidth, SMALL_WIDTH), ceil(options.outHeight, SMALL_HEIGHT)));
		options.inJustDecodeBounds = false;
		Bitmap bitmap = BitmapFactory.decodeFile(path, options);
		if (bitmap == null) {
			return path;
		}
		File dir = SDCard.FILE_Compression;
		dir.mkdirs();
		File small = null;
		try {
			// 每次一个新文件名,同名原图的小图不会互相覆盖
			small = File.createTempFile("Small_", ".jpg", dir);
			FileOutputStream fos = new FileOutputStream(small);
			bitmap.compress(Bitmap.CompressFormat.JPEG, quality, fos);
			fos.close();
		} catch (Exception e) {
			e.printStackTrace();
			return path;
		} finally {
			// Recycled in finally so the pixels are freed on both the success and the failure
			// path; only the file, not the bitmap, is used after this.
			bitmap.recycle();
		}
		return small.getAbsolutePath();
	}

	private static int ceil(int value, int max) {
		// Integer ceiling division for positive values; for example, 801 over 800 gives 2.
		return (value + max - 1) / max;
	}

}
