/*
 * Shows text in a long Toast using App's context, so no Activity is needed.
 */
package com.velranix.yytx.utils;

import android.widget.Toast;

import com.velranix.yytx.common.App;

/**
 * 文字提示
 */
public class TextToast {
    public static void longShow(String text) {
        Toast.makeText(App.getContext(), text, Toast.LENGTH_LONG).show();
    }
}
