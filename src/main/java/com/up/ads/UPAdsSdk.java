/*
 * Keeps the application context from init in a static field; getContext returns null until init
 * runs.
 */
package com.up.ads;

import android.content.Context;

/**
 * SDK入口
 */
public class UPAdsSdk {
    private static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
