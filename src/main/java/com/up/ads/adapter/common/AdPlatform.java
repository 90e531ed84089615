/*
 * Lists the ad platforms, each paired with the lowercase name that stands for it as text.
 * AdInfoTest shows AdInfo.platform holding that name and ad keys built from it, and the exit
 * factory looks adapters up by the two exit names.
 */
package com.up.ads.adapter.common;

public enum AdPlatform {
    ADMOB("admob"),
    ADMOB_NEW("admob_new"),
    ADMOB_R("admob_r"),
    FACEBOOK("facebook"),
    FACEBOOK_R("facebook_r"),
    INNER("inner"),
    VK("vk"),
    UNITY("unity"),
    VUNGLE("vungle"),
    AMAZON("amazon"),
    CHARTBOOST("chartboost"),
    MAIO("maio"),
    APPLOVIN("applovin"),
    ADCOLONY("adcolony"),
    NEND("nend"),
    PLAYABLEADS("playableads"),
    PLAYABLEADS_INNER("playableads_inner"),
    IRONSOURCE("ironsource"),
    IRONSOURCE_R("ironsource_r"),
    EXIT_INNER_SINGLE("exit_inner_single"),
    EXIT_INNER_LIST("exit_inner_list");

    private final String platformName;

    AdPlatform(String platformName) {
        this.platformName = platformName;
    }

    public String getPlatformName() {
        return platformName;
    }
}
