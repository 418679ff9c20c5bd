/*
 * Loads bitmaps through two cache levels: an in-memory LRU shared by all instances and the disk
 * files of FileUtilsImage, downloading over HTTP when neither has the image. showCacheBitmap only
 * reads the caches and copies a disk hit into memory. downloadImage fetches on the thread pool,
 * writes both caches under a key made by stripping every non-word character from the URL, and
 * reports on the main thread. Callers pass that stripped key to showCacheBitmap but the full URL
 * to downloadImage.
 */
package com.sollalix.base.utils.ImageDownLoader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.LruCache;
import android.widget.ImageView;

import com.sollalix.base.utils.log.LogUtils;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 图片加载：先内存缓存，再FileUtilsImage的磁盘缓存（Pic目录下 key.jpg），都没有时下载并存入两级缓存。
 * 缓存key是去掉所有非单词字符的URL。
 */
public class ImageDownLoader {

	private static final String TAG = "ImageDownLoader";

	/** 所有实例共用，最多占可用内存的1/8 */
	private static final LruCache<String, Bitmap> mMemoryCache = new LruCache<String, Bitmap>(
			(int) (Runtime.getRuntime().maxMemory() / 8)) {
		// Sizes entries in bytes, so the limit of one eighth of maxMemory bounds total pixel
		// memory; a 256 MB heap caps the cache at 32 MB.
		@Override
		protected int sizeOf(String key, Bitmap value) {
			return value.getByteCount();
		}
	};

	private final FileUtilsImage mFileUtils;

	public ImageDownLoader(Context context) {
		mFileUtils = new FileUtilsImage(context);
	}

	public interface onImageLoaderListener {
		void onImageLoader(Bitmap bitmap, String url);
	}

	/**
	 * 回调缓存里的图片，都没有时回调null
	 */
	public void showCacheBitmap(String key, onImageLoaderListener listener) {
		Bitmap bitmap = mMemoryCache.get(key);
		if (bitmap == null) {
			bitmap = mFileUtils.getBitmapPic(File.separator + key + ".jpg");
			// A disk hit is copied into memory so the next call skips the file read.
			if (bitmap != null) {
				mMemoryCache.put(key, bitmap);
			}
		}
		listener.onImageLoader(bitmap, key);
	}

	/**
	 * 后台下载，成功时存入缓存；结果（失败时为null）在主线程回调
	 */
	public void downloadImage(final String url, ImageView imageView, final onImageLoaderListener listener) {
		new AsyncTask<Void, Void, Bitmap>() {
			@Override
			protected Bitmap doInBackground(Void... params) {
				Bitmap bitmap = download(url);
				if (bitmap != null) {
					// Every character outside letters, digits and underscore is dropped, e.g.
					// "a/b-c.png" becomes "abcpng".
					String key = url.replaceAll("[^\\w]", "");
					mMemoryCache.put(key, bitmap);
					// A failed disk write is only logged; the bitmap is still in memory and is
					// returned.
					try {
						mFileUtils.savaBitmapToPicJpg(key, bitmap);
					} catch (Exception e) {
						LogUtils.e(TAG, "save " + key, e);
					}
				}
				return bitmap;
			}

			@Override
			protected void onPostExecute(Bitmap bitmap) {
				// Runs on the main thread, and gets null when the download or decode failed.
				listener.onImageLoader(bitmap, url);
			}
		}.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	private static Bitmap download(String url) {
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			// Ten-second connect and read timeouts bound how long a stalled request holds a pool
			// thread.
			connection.setConnectTimeout(10 * 1000);
			connection.setReadTimeout(10 * 1000);
			InputStream in = connection.getInputStream();
			try {
				// decodeStream returns null for data it cannot decode, which reaches the listener
				// just like a failure.
				return BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
		} catch (Exception e) {
			LogUtils.e(TAG, "download " + url, e);
			return null;
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}
}
