package com.up.ads.adapter.rewardvideo;

import android.content.Context;

import com.up.ads.adapter.AdAdapter;
import com.up.ads.adapter.common.AdapterFactory;

/**
 * No reward video adapter is built into this SDK, so every name gives null.
 */
public class RewardVideoAdapterFactory extends AdapterFactory {

    /**
     * Callers must treat null as meaning no adapter for this name.
     */
    @Override
    public AdAdapter createAdapter(Context context, String type) {
        return null;
    }
}
