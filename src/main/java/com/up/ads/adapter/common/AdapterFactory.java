/*
 * Picks a concrete adapter factory for an ad type. Each subclass then maps a platform name string
 * to an AdAdapter through createAdapter. A new factory object is built on each call.
 */
package com.up.ads.adapter.common;

import android.content.Context;

import com.up.ads.adapter.AdAdapter;
import com.up.ads.adapter.exit.ExitAdapterFactory;
import com.up.ads.adapter.interstitial.InterstitialAdapterFactory;
import com.up.ads.adapter.rewardvideo.RewardVideoAdapterFactory;

public abstract class AdapterFactory {
    public static AdapterFactory createForType(AdType adType) {
        if (adType == AdType.INTERSTITIAL) {
            return  new InterstitialAdapterFactory();
        } else if (adType == AdType.EXIT) {
            return new ExitAdapterFactory();
        }
        else if(adType== AdType.REWARDVIDEO)
        {
            return new RewardVideoAdapterFactory();
        }
        // Any other ad type, including null, gets no factory, so callers must check the result.
        return null;
    }

    public abstract AdAdapter createAdapter(Context context, String type);
}
