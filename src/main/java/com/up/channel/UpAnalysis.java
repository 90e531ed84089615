/*
 * Routes analytics calls to one of two backends: an analytics SDK the app integrates separately,
 * checked first through Util.analysisSdkExists, or an internal core SDK, checked through
 * Util.analysisCoreSdkExists. The forwarding methods repeat that check on every call, so whichever
 * backend is present at call time gets the query or event, and nothing is forwarded when neither
 * is present. init has to run with both ids for a backend to be set up. The getters give "" when
 * no backend answers or when the call throws.
 */
package com.up.channel;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.up.ads.tool.LogUtil2;
import com.up.ads.tool.analysis.AnalysisCoreProxy;
import com.up.ads.tool.analysis.AnalysisSdkProxy;

import java.util.List;
import java.util.Map;

/**
 * 聚合统计SDK
 */
public class UpAnalysis {
    /**
     * Becomes true once a backend has been initialised with a non-empty product and channel id,
     * after which init skips initialisation. It stays false after a call with an empty id, so a
     * later call with both ids can still initialise.
     */
    private static boolean sChannelInited = false;

    /**
     * When the separate SDK is present it gets only the two ids. Otherwise the core SDK is
     * initialised with ChannelSettings.settings as well, and that branch is taken whenever the
     * separate SDK is absent.
     */
    public static void init(Context context, String productId, String channelId) {
        // 初始化统计SDK
        Context appCtx = context.getApplicationContext();

        Log.i(LogUtil2.TAG, "productId:" + productId);
        Log.i(LogUtil2.TAG, "channelId:" + channelId);

        if (Util.analysisSdkExists()) {
            Log.i(LogUtil2.TAG, "已经单独接入了统计SDK, 不使用内部统计");
            if (!sChannelInited && !TextUtils.isEmpty(productId)
                    && !TextUtils.isEmpty(channelId)) {
                AnalysisSdkProxy.init(appCtx, productId, channelId);
                sChannelInited = true;
                Log.i(LogUtil2.TAG, "outer sdk inited:" + sChannelInited);
            }
            // Returning here keeps the core SDK from also being initialised while the separate SDK
            // is present, even when initialisation was skipped.
            return;
        }

        Log.i(LogUtil2.TAG, "没有单独接入统计SDK，使用内部统计");
        if (!sChannelInited && !TextUtils.isEmpty(productId)
                && !TextUtils.isEmpty(channelId)) {
            AnalysisCoreProxy.init(appCtx, productId, channelId, ChannelSettings.settings);
            sChannelInited = true;
        }
        Log.i(LogUtil2.TAG, "finish to init analysis SDK："
                + sChannelInited);
    }

    /**
     * Gives "" when neither SDK exists or the call throws. Throwable is caught, so errors such as
     * NoClassDefFoundError from an absent backend are absorbed as well.
     */
    public static String getOpenId(Context context) {
        String id = "";
        try {
            if (Util.analysisSdkExists()) {
                id = AnalysisSdkProxy.getOpenId(context);
            } else if (Util.analysisCoreSdkExists()) {
                id = AnalysisCoreProxy.getOpenId(context);
            }
        } catch (Throwable e) {
            Log.i(LogUtil2.TAG, "Analysis getOpenId exception:" + e);
            e.printStackTrace();
        }
        return id;
    }

    public static String getDId(Context context) {
        String id = "";
        try {
            if (Util.analysisSdkExists()) {
                id = AnalysisSdkProxy.getDId(context);
            } else if (Util.analysisCoreSdkExists()) {
                id = AnalysisCoreProxy.getDId(context);
            }
            // A null from the backend is turned into "", so callers can use the id without a null
            // check.
            if (id == null) {
                id = "";
            }
        } catch (Throwable e) {
            Log.i(LogUtil2.TAG, "Analysis getDId exception:" + e);
            e.printStackTrace();
        }
        return id;
    }

    public static String getAId(Context context) {
        String id = "";
        try {
            if (Util.analysisSdkExists()) {
                id = AnalysisSdkProxy.getAId(context);
            } else if (Util.analysisCoreSdkExists()) {
                id = AnalysisCoreProxy.getAId(context);
            }
            if (id == null) {
                id = "";
            }
        } catch (Throwable e) {
            Log.i(LogUtil2.TAG, "Analysis getAId exception:" + e);
            e.printStackTrace();
        }
        return id;
    }

    /**
     * Forwards the opt-out to whichever backend exists. A failure is only printed, so the caller
     * gets no signal when the opt-out did not reach a backend.
     */
    public static void disableAccessPrivacyInformation() {
        try {
            if (Util.analysisSdkExists()) {
                AnalysisSdkProxy.disableAccessPrivacyInformation();
            } else if (Util.analysisCoreSdkExists()) {
                AnalysisCoreProxy.disableAccessPrivacyInformation();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * The context is ignored and the call goes to the no-argument overload.
     */
    public static String getUserId(Context context) {
        return getUserId();
    }

    public static String getUserId() {
        // Any Throwable falls through to the "" returned after the catch.
        try {
            String uid = "";

            if (Util.analysisSdkExists()) {
                uid = AnalysisSdkProxy.getUserId();
            } else if (Util.analysisCoreSdkExists()) {
                uid = AnalysisCoreProxy.getUserId();
            }
            return uid;
        } catch (Throwable e) {

        }
        return "";
    }

    /**
     * The separate SDK's getter takes the context and the core one does not. If a call throws, the
     * assignment never happened, so "" is returned.
     */
    public static String getProductId(Context context) {
        String productId = "";
        try {
            if (Util.analysisSdkExists()) {
                productId = AnalysisSdkProxy.getProductId(context);
            } else if (Util.analysisCoreSdkExists()) {
                productId = AnalysisCoreProxy.getProductId();
            }
            return productId;
        } catch (Throwable e) {

        }

        return productId;
    }

    public static String getCustomerId() {
        String customerId = "";
        try {
            if (Util.analysisSdkExists()) {
                customerId = AnalysisSdkProxy.getCustomerId();
            } else if (Util.analysisCoreSdkExists()) {
                customerId = AnalysisCoreProxy.getCustomerId();
            }
        } catch (Throwable e) {
            Log.i(LogUtil2.TAG, "Analysis getCustomerId exception:" + e);
            e.printStackTrace();
        }
        // This check runs after the catch, so a null returned by either backend also ends up as
        // "".
        if (customerId == null) {
            customerId = "";
        }
        return customerId;
    }

    /**
     * Unlike the getters, this method and the count and log methods catch nothing, so an exception
     * from a backend reaches the caller.
     */
    public static void setCustomerId(String customerId) {
        if (Util.analysisSdkExists()) {
            AnalysisSdkProxy.setCustomerId(customerId);
        } else if (Util.analysisCoreSdkExists()) {
            AnalysisCoreProxy.setCustomerId(customerId);
        }
    }

    /**
     * Passing false only logs. Neither backend receives false, so debug mode is not switched off
     * through this method.
     */
    public static void enableDebugMode(boolean enable) {
        if (enable) {
            LogUtil2.log("聚合广告统计包，开启debug模式！！！");
            try {
                if (Util.analysisSdkExists()) {
                    AnalysisSdkProxy.enableDebugMode(true);
                } else if (Util.analysisCoreSdkExists()) {
                    AnalysisCoreProxy.enableDebugMode(true);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        } else {
            LogUtil2.log("聚合广告统计包，不开启debug模式！！！");
        }
    }

    /**
     * 记录事件
     */
    public static void count(Context context, String eventId) {
        // The context is not forwarded; the backends receive only the event id.
        if (Util.analysisSdkExists()) {
            AnalysisSdkProxy.count(eventId);
        } else if (Util.analysisCoreSdkExists()) {
            AnalysisCoreProxy.count(eventId);
        }
    }

    /**
     * 记录键值对
     */
    public static void log(Context context, String eventId,
                           Map<String, String> map) {
        // The map goes to the backend as given, and the context is unused, as in the other log
        // overloads.
        if (Util.analysisSdkExists()) {
            AnalysisSdkProxy.log(eventId, map);
        } else if (Util.analysisCoreSdkExists()) {
            AnalysisCoreProxy.log(eventId, map);
        }
    }

    /**
     * 记录多组键值对
     */
    public static void log(Context context, String eventId,
                           List<Map<String, String>> data) {
        if (Util.analysisSdkExists()) {
            AnalysisSdkProxy.log(eventId, data);
        } else if (Util.analysisCoreSdkExists()) {
            AnalysisCoreProxy.log(eventId, data);
        }
    }

    /**
     * 记录事件及其值
     */
    public static void log(Context context, String eventId, String value) {
        if (Util.analysisSdkExists()) {
            AnalysisSdkProxy.log(eventId, value);
        } else if (Util.analysisCoreSdkExists()) {
            AnalysisCoreProxy.log(eventId, value);
        }
    }

    /**
     * 记录事件
     */
    public static void log(Context context, String event) {
        if (Util.analysisSdkExists()) {
            AnalysisSdkProxy.log(event);
        } else if (Util.analysisCoreSdkExists()) {
            AnalysisCoreProxy.log(event);
        }
    }
}
