/*
 * Creates the app's avatar, temporary-image and cache directories under yytx and publishes their
 * absolute paths in static fields. It uses external storage when it is mounted and the app's
 * internal files directory otherwise. init must run before the fields are read, because they stay
 * null until then. clearCache does nothing.
 */
package com.velranix.yytx.utils;

import android.os.Environment;

import com.velranix.yytx.common.App;

import java.io.File;

/**
 * 文件夹管理
 */
public class FileManager {
    public static String FILE_PATH_AVATAR;
    public static String FILE_PATH_TEMP_IMG;
    public static String FILE_PATH_CACHE;

    public static void init() {
        File dirAvatar;
        File dirImg;
        File dirCache;

        // 判断是否存在sd卡
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            dirAvatar = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                    + "/yytx/avatar");
            dirImg = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                    + "/yytx/img");
            dirCache = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                    + "/yytx/cache");

            // Existing directories are left untouched, and mkdirs also creates missing parents
            // such as yytx itself.
            if (!dirAvatar.exists()) {
                dirAvatar.mkdirs();
            }
            if (!dirImg.exists()) {
                dirImg.mkdirs();
            }
            if (!dirCache.exists()) {
                dirCache.mkdirs();
            }

        } else {
            // 使用机器内存
            dirAvatar = new File(App.getContext().getFilesDir().getAbsolutePath()
                    + "/yytx/avatar");
            // Without mounted storage the same layout is placed under the app's internal storage.
            dirImg = new File(App.getContext().getFilesDir().getAbsolutePath()
                    + "/yytx/img");
            dirCache = new File(App.getContext().getFilesDir().getAbsolutePath()
                    + "/yytx/cache");

            if (!dirAvatar.exists()) {
                dirAvatar.mkdirs();
            }

            if (!dirImg.exists()) {
                dirImg.mkdirs();
            }

            if (!dirCache.exists()) {
                dirCache.mkdirs();
            }
        }

        // These are assigned after either branch, so callers get the same three directory names
        // whichever root was chosen.
        FILE_PATH_AVATAR = dirAvatar.getAbsolutePath();
        FILE_PATH_TEMP_IMG = dirImg.getAbsolutePath();
        FILE_PATH_CACHE = dirCache.getAbsolutePath();
    }

    public static void clearCache() {

    }
}
