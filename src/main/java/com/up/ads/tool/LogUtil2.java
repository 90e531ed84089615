/*
 * Writes info-level messages to Logcat under one fixed tag.
 */
package com.up.ads.tool;

import android.util.Log;

public class LogUtil2 {
    public static final String TAG = "UPAdsSdk";

    public static void log(String msg) {
        Log.i(TAG, msg);
    }
}
