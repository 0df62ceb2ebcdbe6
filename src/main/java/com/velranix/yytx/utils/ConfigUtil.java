/*
 * Settings store: each call opens the private SharedPreferences named by file through App's
 * context and reads or writes one string or boolean key. The single instance holds no state, and
 * it works only after App.onCreate has run.
 */
package com.velranix.yytx.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.velranix.yytx.common.App;

/**
 * 配置读写，保存在以file命名的SharedPreferences中
 */
public class ConfigUtil {
    private static final ConfigUtil instance = new ConfigUtil();

    public static ConfigUtil getInstance() {
        return instance;
    }

    private SharedPreferences preferences(String file) {
        return App.getContext().getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    public void writeConfig(String file, String key, String value) {
        // apply updates memory at once and writes to disk later, so a read right after a write
        // already sees the new value.
        preferences(file).edit().putString(key, value).apply();
    }

    public void writeConfig(String file, String key, boolean value) {
        preferences(file).edit().putBoolean(key, value).apply();
    }

    public String readConfig(String file, String key, String defValue) {
        return preferences(file).getString(key, defValue);
    }

    public boolean readConfig(String file, String key, boolean defValue) {
        return preferences(file).getBoolean(key, defValue);
    }
}
