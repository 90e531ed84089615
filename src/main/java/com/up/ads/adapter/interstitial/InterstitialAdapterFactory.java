package com.up.ads.adapter.interstitial;

import android.content.Context;

import com.up.ads.adapter.AdAdapter;
import com.up.ads.adapter.common.AdapterFactory;

/**
 * No interstitial adapter is built into this SDK, so every name gives null.
 */
public class InterstitialAdapterFactory extends AdapterFactory {

    /**
     * Callers must treat null as meaning no adapter for this name.
     */
    @Override
    public AdAdapter createAdapter(Context context, String type) {
        return null;
    }
}
