/*
 * Wraps the Universal Image Loader singleton behind static helpers. init builds one loader
 * configuration with an unlimited disk cache in the given directory, plus three display profiles:
 * general pictures, contact avatars, and a stretched variant with a lighter bitmap format. Each
 * show method just picks a profile and delegates to displayImage. init must therefore be called
 * once before any show method or clearCache, or the static loader is null. calculateInSampleSize
 * stands alone and works out a BitmapFactory downsampling factor.
 */
package com.velranix.yytx.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.velranix.yytx.R;

import java.io.File;

/**
 * 加载图片 操作
 */
public class ImageUtil {

    private static ImageLoaderConfiguration config;
    private static ImageLoader imageLoader;
    private static DisplayImageOptions options;
    private static DisplayImageOptions options_contact;
    private static DisplayImageOptions options_clear;

    public static void init(Context context, String path) {
        File cacheDir = new File(path);
        imageLoader = ImageLoader.getInstance();
        // memoryCacheExtraOptions(100, 100) caps bitmaps decoded for the memory cache at 100 by
        // 100 pixels, and threadPoolSize(3) allows three loads to run at once.
        config = new ImageLoaderConfiguration.Builder(context)
                .diskCache(new UnlimitedDiscCache(cacheDir))
                .memoryCacheExtraOptions(100, 100)
                .threadPoolSize(3)
                .build();

       // The same placeholder is shown while loading, for an empty URI and on failure.
       // IN_SAMPLE_INT downsamples by whole-number factors so the image fits the view.
       options = new DisplayImageOptions.Builder()
                .showImageOnFail(R.drawable.ic_default_picture)
                .cacheOnDisk(true)
                .showImageForEmptyUri(R.drawable.ic_default_picture)
                .showImageOnLoading(R.drawable.ic_default_picture)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .build();

        // Same as the general profile except that avatars fall back to the default avatar
        // drawable.
        options_contact = new DisplayImageOptions.Builder()
                .showImageOnFail(R.drawable.ic_default_avatar)
                .cacheOnDisk(true)
                .showImageForEmptyUri(R.drawable.ic_default_avatar)
                .showImageOnLoading(R.drawable.ic_default_avatar)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .build();


        // EXACTLY_STRETCHED scales the image to exactly the target size, and ARGB_4444 stores two
        // bytes per pixel instead of four, which halves memory per decoded image.
        options_clear = new DisplayImageOptions.Builder()
                .showImageOnFail(R.drawable.ic_default_picture)
                .cacheOnDisk(true)
                .showImageForEmptyUri(R.drawable.ic_default_picture)
                .showImageOnLoading(R.drawable.ic_default_picture)
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .bitmapConfig(Bitmap.Config.ARGB_4444)
                .build();

        // Only the configuration is handed to the loader here; the three option sets stay in
        // fields and are applied on each display call.
        imageLoader.init(config);
    }

    /*
     * 计算压缩倍率
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth,
                                            int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        // Returns 1 when the image already fits both bounds. outHeight and outWidth must already
        // be filled, for example by a bounds-only decode. For a 4000x3000 image and a 1000x1000
        // request, heightRatio is round(3.0)=3 and widthRatio is round(4.0)=4, so the result is 4.
        if (height > reqHeight || width > reqWidth) {

            // Calculate ratios of height and width to requested height and
            // width
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);

            // Choose the larger ratio as inSampleSize value, so that both
            // dimensions of the final image fit within the requested size.
            inSampleSize = heightRatio < widthRatio ? widthRatio : heightRatio;
        }

        return inSampleSize;
    }

    public static void showImage(String url, ImageView imageView) {
        imageLoader.displayImage(url, imageView, options);
    }

    public static void showClearImage(String url, ImageView imageView) {
        imageLoader.displayImage(url, imageView, options_clear);
    }

    public static void showContactImage(String url, ImageView imageView) {
        imageLoader.displayImage(url, imageView, options_contact);
    }

    /**
     * Uses the general picture profile and reports loading events and byte progress through the
     * two listeners.
     */
    public static void showImageWithProgress(String uri, ImageView imageView,
                                             ImageLoadingListener listener,
                                             ImageLoadingProgressListener progressListener) {
        imageLoader.displayImage(uri, imageView, options, listener, progressListener);
    }

    /**
     * Clears only the disk cache; bitmaps already held in the memory cache remain.
     */
    public static void clearCache() {
        imageLoader.clearDiskCache();
    }

}
