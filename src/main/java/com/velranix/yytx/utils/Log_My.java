/*
 * Writes a message to the debug log under the fixed tag sss.
 */
package com.velranix.yytx.utils;

import android.util.Log;

/**
 * 
 * @ClassName: Log_My
 * @Description: LOG调试类
 */
public class Log_My {
    public static void ShowLogs(String result) {
        Log.d("sss", result);    
    }
}
