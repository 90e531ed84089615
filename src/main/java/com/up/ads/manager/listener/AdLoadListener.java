/*
 * Load outcome callbacks keyed by the ad key; failure carries a message.
 */
package com.up.ads.manager.listener;

public interface AdLoadListener {
    void onAdLoaded(String adKey);

    void onAdLoadFailed(String adKey, String message);
}
