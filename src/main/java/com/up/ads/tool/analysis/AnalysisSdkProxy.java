/*
 * Static pass-through to AnalysisSdk: each method forwards its arguments to the SDK method of the
 * same name and returns the SDK's result unchanged. It mirrors AnalysisCoreProxy except that init
 * takes no settings map and getProductId needs a Context.
 */
package com.up.ads.tool.analysis;

import android.content.Context;

import com.analysis.sdk.AnalysisSdk;

import java.util.List;
import java.util.Map;

/**
 * The only class that calls the separately integrated analytics SDK, so that SDK is loaded only
 * when Util has found it.
 */
public class AnalysisSdkProxy {
    /**
     * Takes no settings map, unlike the core proxy's init.
     */
    public static void init(Context context, String productId, String channelId) {
        AnalysisSdk.init(context, productId, channelId);
    }

    public static String getOpenId(Context context) {
        return AnalysisSdk.getOpenId(context);
    }

    public static String getDId(Context context) {
        return AnalysisSdk.getDId(context);
    }

    public static String getAId(Context context) {
        return AnalysisSdk.getAId(context);
    }

    public static String getUserId() {
        return AnalysisSdk.getUserId();
    }

    /**
     * Needs a Context; UpAnalysisTest expects the product id given to init back, for example
     * product-1.
     */
    public static String getProductId(Context context) {
        return AnalysisSdk.getProductId(context);
    }

    public static String getCustomerId() {
        return AnalysisSdk.getCustomerId();
    }

    public static void setCustomerId(String customerId) {
        AnalysisSdk.setCustomerId(customerId);
    }

    /**
     * After this call UpAnalysisTest expects getAId to return an empty string, where it was
     * non-empty before.
     */
    public static void disableAccessPrivacyInformation() {
        AnalysisSdk.disableAccessPrivacyInformation();
    }

    public static void enableDebugMode(boolean enable) {
        AnalysisSdk.enableDebugMode(enable);
    }

    /**
     * On this route UpAnalysisTest still finds events under the AnalysisCore tag, since the SDK is
     * built on the core; count("open") shows up as event open with a trailing space.
     */
    public static void count(String eventId) {
        AnalysisSdk.count(eventId);
    }

    public static void log(String eventId, Map<String, String> map) {
        AnalysisSdk.log(eventId, map);
    }

    public static void log(String eventId, List<Map<String, String>> data) {
        AnalysisSdk.log(eventId, data);
    }

    public static void log(String eventId, String value) {
        AnalysisSdk.log(eventId, value);
    }

    public static void log(String eventId) {
        AnalysisSdk.log(eventId);
    }
}
