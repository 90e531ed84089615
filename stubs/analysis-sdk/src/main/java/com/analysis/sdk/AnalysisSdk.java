package com.analysis.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the analytics SDK that an app integrates separately; UpAnalysis prefers it to the
 * analytics core. Only the members that AnalysisSdkProxy calls: ids are made once and kept in
 * SharedPreferences, events and their values are written to Logcat under TAG.
 */
public class AnalysisSdk {
    public static final String TAG = "AnalysisSdk";
    private static final String PREFS_NAME = "analysis_sdk";

    private static Context context;
    private static String productId = "";
    private static String customerId = "";
    private static boolean privacyDisabled;
    private static boolean debug;

    public static void init(Context ctx, String product, String channel) {
        context = ctx;
        productId = product;
        Log.i(TAG, "init product " + product + ", channel " + channel);
    }

    public static String getOpenId(Context ctx) {
        return id(ctx, "open_id");
    }

    public static String getDId(Context ctx) {
        return id(ctx, "device_id");
    }

    public static String getAId(Context ctx) {
        return privacyDisabled ? "" : id(ctx, "advertising_id");
    }

    public static String getUserId() {
        return context == null ? "" : id(context, "user_id");
    }

    public static String getProductId(Context ctx) {
        return productId;
    }

    public static String getCustomerId() {
        return customerId;
    }

    public static void setCustomerId(String id) {
        customerId = id;
    }

    public static void disableAccessPrivacyInformation() {
        privacyDisabled = true;
    }

    public static void enableDebugMode(boolean enable) {
        debug = enable;
    }

    public static void count(String eventId) {
        write(eventId, "");
    }

    public static void log(String eventId, Map<String, String> map) {
        write(eventId, map);
    }

    public static void log(String eventId, List<Map<String, String>> data) {
        write(eventId, data);
    }

    public static void log(String eventId, String value) {
        write(eventId, value);
    }

    public static void log(String eventId) {
        write(eventId, "");
    }

    private static synchronized String id(Context ctx, String key) {
        SharedPreferences prefs = ctx.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String id = prefs.getString(key, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString(key, id).apply();
        }
        return id;
    }

    private static void write(String eventId, Object values) {
        Log.println(debug ? Log.DEBUG : Log.INFO, TAG, "event " + eventId + " " + values);
    }
}
