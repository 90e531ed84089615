package com.analysis.sdk;

import android.content.Context;
import android.util.Log;

import com.analysis.core.AnalysisCore;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the analytics SDK that an app integrates separately; UpAnalysis prefers it to the
 * analytics core. It is built on the analytics core stand-in, which keeps the ids and writes the
 * events. Only the members that AnalysisSdkProxy calls.
 */
public class AnalysisSdk {
    public static final String TAG = "AnalysisSdk";

    public static void init(Context ctx, String product, String channel) {
        Log.i(TAG, "init product " + product + ", channel " + channel);
        AnalysisCore.init(ctx, product, channel, Collections.<String, String>emptyMap());
    }

    public static String getOpenId(Context ctx) {
        return AnalysisCore.getOpenId(ctx);
    }

    public static String getDId(Context ctx) {
        return AnalysisCore.getDId(ctx);
    }

    public static String getAId(Context ctx) {
        return AnalysisCore.getAId(ctx);
    }

    public static String getUserId() {
        return AnalysisCore.getUserId();
    }

    public static String getProductId(Context ctx) {
        return AnalysisCore.getProductId();
    }

    public static String getCustomerId() {
        return AnalysisCore.getCustomerId();
    }

    public static void setCustomerId(String id) {
        AnalysisCore.setCustomerId(id);
    }

    public static void disableAccessPrivacyInformation() {
        AnalysisCore.disableAccessPrivacyInformation();
    }

    public static void enableDebugMode(boolean enable) {
        AnalysisCore.enableDebugMode(enable);
    }

    public static void count(String eventId) {
        AnalysisCore.count(eventId);
    }

    public static void log(String eventId, Map<String, String> map) {
        AnalysisCore.log(eventId, map);
    }

    public static void log(String eventId, List<Map<String, String>> data) {
        AnalysisCore.log(eventId, data);
    }

    public static void log(String eventId, String value) {
        AnalysisCore.log(eventId, value);
    }

    public static void log(String eventId) {
        AnalysisCore.log(eventId);
    }
}
