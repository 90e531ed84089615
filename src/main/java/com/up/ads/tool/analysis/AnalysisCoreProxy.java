/*
 * Static pass-through to AnalysisCore: each method calls the core method of the same name with the
 * same arguments and returns its result unchanged. The settings-taking init and the Context-free
 * getProductId are where it differs from AnalysisSdkProxy.
 */
package com.up.ads.tool.analysis;

import android.content.Context;

import com.analysis.core.AnalysisCore;

import java.util.List;
import java.util.Map;

/**
 * The only class that calls the analytics core, so the core is loaded only when Util has found it.
 */
public class AnalysisCoreProxy {
    /**
     * The settings map reaches the core as given; the core-path test puts region=eu into
     * ChannelSettings.settings and finds the core's init log ending in settings {region=eu}.
     */
    public static void init(Context context, String productId, String channelId, Map<String, String> settings) {
        AnalysisCore.init(context, productId, channelId, settings);
    }

    public static String getOpenId(Context context) {
        return AnalysisCore.getOpenId(context);
    }

    public static String getDId(Context context) {
        return AnalysisCore.getDId(context);
    }

    public static String getAId(Context context) {
        return AnalysisCore.getAId(context);
    }

    public static String getUserId() {
        return AnalysisCore.getUserId();
    }

    /**
     * Takes no Context, unlike AnalysisSdkProxy.getProductId.
     */
    public static String getProductId() {
        return AnalysisCore.getProductId();
    }

    public static String getCustomerId() {
        return AnalysisCore.getCustomerId();
    }

    public static void setCustomerId(String customerId) {
        AnalysisCore.setCustomerId(customerId);
    }

    /**
     * After this call UpAnalysisTest expects getAId to return an empty string, where it was
     * non-empty before.
     */
    public static void disableAccessPrivacyInformation() {
        AnalysisCore.disableAccessPrivacyInformation();
    }

    public static void enableDebugMode(boolean enable) {
        AnalysisCore.enableDebugMode(enable);
    }

    public static void count(String eventId) {
        AnalysisCore.count(eventId);
    }

    /**
     * UpAnalysisTest finds the log overloads written under the AnalysisCore tag as event level
     * {stage=3}, event items [{item=gem}], event score 120 and event quit.
     */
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
