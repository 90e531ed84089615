/*
 * The three ad kinds; AdapterFactory.createForType picks a factory by them.
 */
package com.up.ads.adapter.common;

public enum AdType {
    INTERSTITIAL, EXIT, REWARDVIDEO
}
