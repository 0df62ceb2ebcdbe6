/*
 * Application entry: onCreate keeps itself as a static Context, calls FileManager.init, starts
 * ImageUtil on FileManager's cache path and initializes Fresco. The login user sits in a static
 * field that is null until setUser runs.
 */
package com.velranix.yytx.common;

import android.app.Application;
import android.content.Context;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.velranix.yytx.models.User;
import com.velranix.yytx.utils.FileManager;
import com.velranix.yytx.utils.ImageUtil;

/**
 * 应用入口：初始化文件夹、图片加载，保存登录用户
 */
public class App extends Application {
    private static Context context;
    private static User user;

    @Override
    public void onCreate() {
        super.onCreate();
        // getContext returns null until this line runs, and ConfigUtil, NetworkUtil and TextToast
        // all call it.
        context = this;
        FileManager.init();
        ImageUtil.init(this, FileManager.FILE_PATH_CACHE);
        Fresco.initialize(this);
    }

    public static Context getContext() {
        return context;
    }

    public static User getLoginUser() {
        return user;
    }

    public static void setUser(User user) {
        App.user = user;
    }
}
