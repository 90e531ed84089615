/*
 * Logcat helpers that use the OverseaSdk tag unless a tag is given.
 */
package com.vallaria.support.utils;

import android.util.Log;

public class LogUtil {
    public static final String TAG = "OverseaSdk";

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        // String.valueOf logs a null message as the text null instead of handing null to Log.e.
        Log.e(tag, String.valueOf(msg));
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }
}
