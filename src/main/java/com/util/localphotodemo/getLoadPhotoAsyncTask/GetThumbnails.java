/*
 * Produces a small JPEG copy of a local image for display in lists. If the caller passes an
 * existing thumbnail path, that path is returned. Otherwise the original is decoded with a sample
 * size that shrinks it toward 120×120 and written as "Thumbnails_" plus the file name into the
 * compression directory. The directory is a static field, so every instance uses the one given to
 * the most recently constructed instance. Log text goes to the abstract toLogGetThumbnails.
 */
package com.util.localphotodemo.getLoadPhotoAsyncTask;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 获取手机缩略图地址
 */
public abstract class GetThumbnails {
	
	/*获取压缩图片的本地存储地址*/
	private static File mFileCompression = null;
	
	/**
	 * This overwrites the shared static directory for all existing instances.
	 */
	public GetThumbnails(File fileCompression){
		mFileCompression = fileCompression;
	}
	
	protected abstract void toLogGetThumbnails(String strTextLog);
	
	/**
	 * @param path  原图路径
	 */
	@SuppressWarnings("resource")
	public String getThumbnails(String path, String toPath){
		
		// Stays null when the original file does not exist, and is returned that way.
		String smallPath = null;
		
		if (isExists(path)) {
			
			if (isExists(toPath)) {
				toLogGetThumbnails("PictureUtilsaveBitmapThumbnails_已存在:" +
						"toPath = " + toPath);
				return toPath;
			}
			
			try {
				File f = new File(path);
				String pathName = "Thumbnails_"+f.getName();
				// The name depends only on the original file's name. A file already present under
				// that name is reused without decoding. smallPath is returned even when decoding
				// yields null and nothing is written.
				smallPath = mFileCompression+File.separator+pathName;
				if(isExists(smallPath)){
					toLogGetThumbnails("PictureUtilsaveBitmapThumbnails_已存在:" +
							"[smallPath] = " + smallPath);
				}else {
					toLogGetThumbnails("PictureUtilsaveBitmapThumbnails_新压缩:" +
							"[smallPath] = " + smallPath);
					//2.获取手机缩略图地址的bitmap
					Bitmap bitmapTemp = getSmallBitmap(path, 120, 120);
					//3.将图片的压缩图存放的压缩目录内
					if (bitmapTemp!=null) {
						FileOutputStream fos = new FileOutputStream(new File(mFileCompression, pathName));
						bitmapTemp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
						bitmapTemp.recycle();
						bitmapTemp = null;
						fos.close();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		toLogGetThumbnails("PictureUtilsaveBitmapThumbnails_" +
				"path:" + path + ", smallPath = " + smallPath);
		return smallPath;
	}
	
	/**
	 * 加载计算过的图片
	 * @param filePath 原图路径
	 * @param WIDTH 目标宽度
	 * @param HEIGHT 目标高度
	 * @return Bitmap
	 */
	private Bitmap getSmallBitmap(String filePath, int WIDTH, int HEIGHT) {
		final BitmapFactory.Options options = new BitmapFactory.Options();
		// With inJustDecodeBounds set, the first decode only fills outWidth and outHeight. The
		// second decode then applies the computed inSampleSize, which the decoder may round down
		// to a power of two.
		options.inJustDecodeBounds = true;
		Bitmap bitmapTemp = BitmapFactory.decodeFile(filePath, options);
		if (bitmapTemp!=null) {bitmapTemp.recycle();bitmapTemp = null;}
		options.inSampleSize = calculateInSampleSize(options, WIDTH, HEIGHT);
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(filePath, options);
	}

	/**
	 * 计算缩放
	 * @param options 已读取原图尺寸的参数
	 * @param reqWidth 目标宽度
	 * @param reqHeight 目标高度
	 * @return 采样率
	 */
	private int calculateInSampleSize(BitmapFactory.Options options,
			int reqWidth, int reqHeight) {
		final int height = options.outHeight;
		final int width = options.outWidth;
		return getZoomValue(height, width, reqHeight, reqWidth);
	}
	
	/**
	 * 获取合适的放大率
	 * @param h 原来高度
	 * @param w 原来宽度
	 * @param zh 目标高度
	 * @param zw 目标宽度
	 * @return 向上取整的缩放率
	 */
	private int getZoomValue(int h, int w, int zh, int zw) {
		
		int bigValue;
		int smallValue;
		
		if (h > w) {
			bigValue = h;
			smallValue = w;
		} else {
			bigValue = w;
			smallValue = h;
		}
		
		int bigReValue;
		int smallReValue;
		
		if (zh > zw) {
			bigReValue = zh;
			smallReValue = zw;
		} else {
			bigReValue = zw;
			smallReValue = zh;
		}
		
		float fBigZoomValue;
		float fSmallZoomValue;
		
		// Longer side is compared with longer side, and shorter with shorter. For example,
		// 4000×3000 against 120×120 gives 33.33 and 25, and the larger ratio rounds up to 34.
		fBigZoomValue = bigValue / (float)bigReValue;
		fSmallZoomValue = smallValue / (float)smallReValue;
		
		if (fBigZoomValue > fSmallZoomValue) {
			return roundUp(fBigZoomValue);
		} else {
			return roundUp(fSmallZoomValue);
		}
	}
	
	/**
	 * 获取较大压缩率
	 * @param zoomValue 缩放比例
	 * @return 向上取整后的值
	 */
	private int roundUp(float zoomValue) {
		// Ceiling for positive values: 2.0 gives 2 and 2.1 gives 3.
		int maxInt = (int) zoomValue;
		if (zoomValue > maxInt) {
			maxInt = maxInt + 1;
		}
		return maxInt;
	}
	
//	 判断文件是否存在  
    private boolean isExists(String imageFile){ 
        boolean isExists = false;  
        // A null path makes the File constructor throw NullPointerException; it is caught here, so
        // the method returns false.
        try {  
            File file = new File(imageFile);  
            if (file.exists()) {  
            	isExists = true;  
            }  
        } catch (Exception e) {  
            e.printStackTrace();  
        }  
        return isExists;  
    }
	
}
