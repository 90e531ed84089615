/*
 * Base for ad adapters: it holds the ad info and the Activity that callers set, and subclasses
 * supply loading, readiness, showing, preload recycling and destruction. adInfo is protected so
 * subclasses read it directly, while the Activity is reached only through getActivity, which gives
 * null until setActivity is called.
 */
package com.up.ads.adapter;

import android.app.Activity;

import com.up.ads.adapter.common.AdInfo;
import com.up.ads.manager.listener.AdLoadListener;

/**
 * 广告适配器
 */
public abstract class AdAdapter {
    protected AdInfo adInfo;
    private Activity activity;

    public void setAdInfo(AdInfo adInfo) {
        this.adInfo = adInfo;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }

    public abstract String getType();

    public abstract void recycleForPreload();

    public abstract void restoreForPreload();

    public abstract void destroy();

    public abstract void load(AdLoadListener listener);

    public abstract boolean isReady();

    public abstract void show();
}
