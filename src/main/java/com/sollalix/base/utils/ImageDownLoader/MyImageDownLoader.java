/*
 * Wraps the Universal Image Loader singleton to show remote images in ImageViews, with placeholder
 * presets and optional Qiniu thumbnail suffixes. The public displayImage_* entry points pick an
 * options preset and an iconType, then pass into the six-argument displayImage. That method trims
 * the URL, rewrites it through getImageUri and hands it to ImageLoader. Every preset except
 * getNoDefaultPic passes its placeholder argument through getDrawableId, where -1 and 0 select the
 * two built-in drawables. myShowImage is a separate path that asks ImageDownLoader's cache first
 * and downloads only on a miss.
 */
package com.sollalix.base.utils.ImageDownLoader;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import com.sollalix.base.utils.log.LogUtils;
import com.sollalix.base.utils.qiniu.imageInfo.GetQiNiuImageModel;
import com.sollalix.base.utils.qiniu.imageInfo.Scale;
import com.sollalix.buy.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

public class MyImageDownLoader {

    /**
     * Shared by all calls; the library singleton has to be initialised with a configuration before
     * displayImage is used.
     */
    private static ImageLoader mImageLoader = ImageLoader.getInstance();
    private static int mDr_head = R.mipmap.touxiang_nan;
    private static int mDr_Pics = R.mipmap.pic;

    /**
     * Maps the selector values: -1 gives the generic picture, 0 gives the head placeholder, and
     * any other value is returned unchanged as a resource id. For example,
     * getGridOption(R.mipmap.pic) and getGridOption(-1) end with the same id.
     */
    private static int getDrawableId(int drawableId) {
        switch (drawableId) {
            case -1:
                drawableId = mDr_Pics;
                break;
            case 0:
                drawableId = mDr_head;
                break;
            default:
                break;
        }
        return drawableId;
    }

    /**
     * Fallback preset whenever displayImage gets null options. It uses one drawable for loading,
     * for an empty URI and on failure, caches in memory and on disk, and honours EXIF rotation.
     */
    protected static  DisplayImageOptions getDefaultOption(int drawableId) {
        drawableId = getDrawableId(drawableId);
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(drawableId) // 设置图片在下载期间显示的图片
                .showImageForEmptyUri(drawableId)// 设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(drawableId) // 设置图片加载/解码过程中错误时候显示的图片
                .cacheInMemory(true)// 设置下载的图片是否缓存在内存中
                .cacheOnDisk(true) // 设置下载的图片是否缓存在SD卡中
                .considerExifParams(true) // 是否考虑JPEG图像EXIF参数（旋转，翻转）
                .build();
        return options;
    }

    /**
     * Takes no selector and sets only a failure image, mDr_Pics; there is no loading or empty-URI
     * placeholder, and loaded images fade in over 300 ms.
     */
    protected static  DisplayImageOptions getNoDefaultPic() {
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnFail(mDr_Pics) // 设置图片加载/解码过程中错误时候显示的图片
                .cacheInMemory(true)// 设置下载的图片是否缓存在内存中
                .cacheOnDisk(true) // 设置下载的图片是否缓存在SD卡中
                 .displayer(new FadeInBitmapDisplayer(300)) // 是否图片加载好后渐入的动画时间
                .build();
        return options;
    }

    /**
     * Clears the view before each load, scales to the target size exactly and decodes as RGB_565
     * at 2 bytes per pixel instead of 4. A 1080x1920 image then takes about 4 MB instead of about
     * 8 MB. There is no loading placeholder.
     */
    protected static  DisplayImageOptions getPagerOption(int drawableId) {
        drawableId = getDrawableId(drawableId);
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(drawableId)// 设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(drawableId)// 设置图片加载/解码过程中错误时候显示的图片
                .resetViewBeforeLoading(true)
                // 加载前重置ImageView
                .cacheInMemory(true)// 设置下载的图片是否缓存在内存中
                .cacheOnDisk(true)// 设置下载的图片是否缓存在SD卡中
                .imageScaleType(ImageScaleType.EXACTLY)// 设置图片以如何的编码方式显示
                .bitmapConfig(Bitmap.Config.RGB_565)// 设置图片的解码类型
                .considerExifParams(true)
                // 是否考虑JPEG图像EXIF参数（旋转，翻转）
                .displayer(new FadeInBitmapDisplayer(300)) // 是否图片加载好后渐入的动画时间
                .build();
        return options;
    }

    /**
     * Preset used by every public entry point; it differs from getDefaultOption by having no EXIF
     * handling and a 300 ms fade-in.
     */
    protected static  DisplayImageOptions getGridOption(int drawableId) {
        drawableId = getDrawableId(drawableId);
        DisplayImageOptions options = new DisplayImageOptions.Builder()
               .showImageOnLoading(drawableId) // 设置图片在下载期间显示的图片
               .showImageForEmptyUri(drawableId)// 设置图片Uri为空或是错误的时候显示的图片
               .showImageOnFail(drawableId) // 设置图片加载/解码过程中错误时候显示的图片
                .cacheInMemory(true)// 设置下载的图片是否缓存在内存中
               .cacheOnDisk(true) // 设置下载的图片是否缓存在SD卡中
               .displayer(new FadeInBitmapDisplayer(300)) // 是否图片加载好后渐入的动画时间
                .build();
        return options;
    }

    /**
     * Same placeholders and caching as getDefaultOption, plus RoundedBitmapDisplayer(8), which
     * rounds the corners with an 8-pixel radius.
     */
    protected static  DisplayImageOptions getListOption(int drawableId) {
        drawableId = getDrawableId(drawableId);
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(drawableId) // 设置图片在下载期间显示的图片
                .showImageForEmptyUri(drawableId)// 设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(drawableId) // 设置图片加载/解码过程中错误时候显示的图片
                .cacheInMemory(true)// 设置下载的图片是否缓存在内存中
                .cacheOnDisk(true) // 设置下载的图片是否缓存在SD卡中
                .considerExifParams(true) // 是否考虑JPEG图像EXIF参数（旋转，翻转）
                 .displayer(new RoundedBitmapDisplayer(8))// 是否设置为圆角，弧度为多少
                .build();
        return options;
    }

    // 显示一般的图片（可以有默认的图片）
    protected static  void displayImage(String url, ImageView imageView, DisplayImageOptions imageOptions, int iconType) {
        // Wraps the view so the library can size and track it; no listeners are attached.
        displayImage(url, new ImageViewAware(imageView), imageOptions, null,
                null, iconType);
    }

    // 显示图片（带加载监听）
    protected static  void displayImage(String url, ImageView imageView, ImageLoadingListener listener , int iconType) {
        // Always uses the grid preset with the generic picture placeholder, so callers passing a
        // listener cannot choose options here.
        displayImage(url, new ImageViewAware(imageView), getGridOption(-1),
                listener, null, iconType);
    }

    // 显示图片（自定义图片参数）
    protected static  void displayImage(String url, ImageAware imageAware,
                                        DisplayImageOptions imageOptions, ImageLoadingListener l,
                                        ImageLoadingProgressListener pl, int iconType) {
        // Only re-fetches if the static field was cleared; getInstance returns the same singleton.
        if (mImageLoader == null) {
            mImageLoader = ImageLoader.getInstance(); // 防止没有初始化mImageLoader
        }
        // Trimming comes first so that the marker checks and the suffix work on the cleaned
        // string; a null URL skips the trim and becomes '' in getImageUri.
        if (!TextUtils.isEmpty(url))
            url = url.trim();

        url = getImageUri(url, iconType);
        // Null options fall back to getDefaultOption(-1), the generic picture placeholder.
        if (imageOptions == null) {
            imageOptions = getDefaultOption(-1);
        }

        LogUtils.i("MyImageDownLoader", "MyImageDownLoader_uri = " + url+";");

        mImageLoader.displayImage(url, imageAware, imageOptions, l, pl);
    }

    /**
     * Appends a Qiniu imageMogr2 suffix only to non-empty URLs containing one of the three
     * markers: iconType 0 gives high, 1 gives middle and 2 gives small, while any other value
     * leaves the URL unchanged. For example, a '-sollalix' URL with iconType 2 gains the
     * small-scale suffix. The result is never null, because a null input takes the else branch and
     * comes back as ''.
     */
    protected static String getImageUri(String url, int iconType) {
        if (!TextUtils.isEmpty(url)
                && (url.contains("-db") || url.contains("-sollalix") || url.contains(".genshuimai"))) {
            // 七牛缩略图
            switch (iconType) {
                case 0:// 高清大图
                    url += GetQiNiuImageModel.imageMogr2(Scale.high);
                    break;
                case 1:// 高清缩略图
                    url += GetQiNiuImageModel.imageMogr2(Scale.middle);
                    break;
                case 2:// 头像
                    url += GetQiNiuImageModel.imageMogr2(Scale.small);
                    break;
                default:
                    //originalModel
                    break;
            }
            LogUtils.d("getImageUri_缩略:" + url);
        } else {
            if (url == null) {
                url = "";
            }
            LogUtils.d("getImageUri_原图:" + url);
        }
        return url;
    }

    public static void displayImage_Pic(String url, ImageView imageView) {
        // iconType 0 means this default requests the high-scale suffix for marked URLs.
        displayImage(url, new ImageViewAware(imageView), getGridOption(-1), null, null, 0);
    }

    public static void displayImage_Pic(String url, ImageView imageView, int iconType) {
        displayImage(url, imageView,  getGridOption(-1) , iconType);
    }

    public static void displayImage_Pic(String url, ImageView imageView, int ImageId, int iconType) {
        displayImage(url,  new ImageViewAware(imageView), getGridOption(ImageId), null, null, iconType);
    }

    public static void displayImage_Head(String url, ImageView imageView) {
        // Selector 0 puts the head placeholder on loading, on an empty URI and on failure.
        displayImage(url, new ImageViewAware(imageView), getGridOption(0), null, null, 0);
    }

    public static void displayImage_Head(String url, ImageView imageView, int iconType) {
        displayImage(url,   new ImageViewAware(imageView), getGridOption(0), null, null, iconType);
    }

    public static void displayImage_VideoIcon(String url, ImageView imageView, int iconType) {
        // R.mipmap.pic goes through getDrawableId's default branch unchanged, giving the same
        // placeholder as -1.
        displayImage(url, new ImageViewAware(imageView), getGridOption(R.mipmap.pic), null, null, iconType);
    }

    /**
     * 先从缓存读取图片，没有时再下载显示
     */
    protected static void myShowImage(Context context, String url, int iconType, ImageView covertView) {
        // The locals are final so the anonymous listeners can capture them; each call builds a new
        // ImageDownLoader.
        final ImageView view = covertView;
        final ImageDownLoader mImageDownLoader = new ImageDownLoader(context);

        // uri is never null here, since getImageUri maps null to '', so the replaceAll below is
        // safe.
        final String uri = getImageUri(url, iconType);
        mImageDownLoader.showCacheBitmap(uri.replaceAll("[^\\w]", ""), new ImageDownLoader.onImageLoaderListener() {
            @Override
            public void onImageLoader(Bitmap bitmap, String url) {
                if (bitmap != null) {
                    view.setImageBitmap(bitmap);
                } else {
                    // Only a cache miss, a null bitmap, starts the download; its result is set on
                    // the view as delivered, even when it is null.
                    mImageDownLoader.downloadImage(uri, view, new ImageDownLoader.onImageLoaderListener() {
                        @Override
                        public void onImageLoader(Bitmap bitmap, String url) {
                            view.setImageBitmap(bitmap);
                        }
                    });
                }
            }
        });
    }

}
