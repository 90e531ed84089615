/*
 * Holds the configuration of one ad source as public fields. Other code fills these in after the
 * constructor sets the ad type. getAdKey builds an identity string from the type, the platform and
 * the id field that platform uses. equals and hashCode both rest on that key, so two AdInfos with
 * different fields but the same key count as one in sets and maps. The key is recomputed on every
 * call from mutable fields, so changing platform or an id field after adding an AdInfo to a hashed
 * collection changes its hash.
 */
package com.up.ads.adapter.common;

import android.text.TextUtils;

/**
 * 广告参数
 */
public class AdInfo {
    public String appKey;
    public boolean enabled;
    public String pkgName;
    public String displayName;
    public String admobNewUnitId;

    /**
     * Set by the constructor; it picks the branch of getAdKey. Only INTERSTITIAL, EXIT and
     * REWARDVIDEO have branches of their own.
     */
    public AdType adType;
    public String platform;
    public int weight;
    /**
     * Copied into the list exit ad by InnerListExitAdapter; InnerSingleExitAdapter does not pass
     * it on.
     */
    public int priority;
    public String accountId;
    public int spotId;
    //用于maio applovin adcolony
    public String zoneId;
    public String appId;
    public String placementId;
    public String gameId;
    public String unitId;
    public String playableUnitId;
    public String campaignId;
    public String chartboostLocation;

    /**
     * Both inner exit adapters pass this to their ad object, but only when they first create it.
     */
    public boolean skippable;

    public String adTitle;
    public String adDescription;
    public String adImageUrl;
    public String adIconUrl;

    public String imageUrl;
    public String landingUrl;
    public long loadTimeout;
    public String videoUrl;
    public String clickUrl;
    public String placementName;
    public String interstitialId;
    public String secretKey;
    public String sdkVersion;


    public long expireTime;

    public AdInfo(AdType adType) {
        this.adType = adType;
    }

    /**
     * 自定义规则设置广告的唯一key
     */
    public String getAdKey() {
        // Interstitial keys mostly append the id field the platform uses: a Unity placementId of
        // "p1" gives platform + "_p1". Amazon gets the bare platform, so all Amazon interstitial
        // AdInfos are equal to each other.
        if (adType == AdType.INTERSTITIAL) {
            if (platform.equals(AdPlatform.ADMOB.getPlatformName()) ||
                    platform.equals(AdPlatform.FACEBOOK.getPlatformName()) ||
                    platform.equals(AdPlatform.INNER.getPlatformName()) ||
                    platform.equals(AdPlatform.VK.getPlatformName()))  {
                return platform + "_" + unitId;
            } else if (platform.equals(AdPlatform.UNITY.getPlatformName()) ||
                    platform.equals(AdPlatform.VUNGLE.getPlatformName())) {
                return platform + "_" + placementId;
            } else if (platform.equals(AdPlatform.AMAZON.getPlatformName())) {
                return platform;
            } else if (platform.equals(AdPlatform.CHARTBOOST.getPlatformName())) {
                return platform + "_" + chartboostLocation;
            } else if (platform.equals(AdPlatform.MAIO.getPlatformName()) ||
                    platform.equals(AdPlatform.APPLOVIN.getPlatformName()) ||
                    platform.equals(AdPlatform.ADCOLONY.getPlatformName())) {
                return platform + "_" + zoneId;
            } else if (platform.equals(AdPlatform.NEND.getPlatformName())) {
                // spotId is an int, so it is appended in decimal; an unset spotId gives platform +
                // "_0".
                return platform + "_" + spotId;
            } else if (platform.equals(AdPlatform.PLAYABLEADS.getPlatformName()) ||
                    platform.equals(AdPlatform.PLAYABLEADS_INNER.getPlatformName())) {
                return platform + "_" + playableUnitId;
            } else if (platform.equals(AdPlatform.ADMOB_R.getPlatformName())) {
                // Fixed key, the same one the ADMOB reward video branch returns, so such an
                // interstitial and an AdMob reward video AdInfo are equal.
                return "admob_reward_video";
            } else if (platform.equals(AdPlatform.FACEBOOK_R.getPlatformName())){
                return "facebook_rd_" + unitId;
            } else if (platform.equals(AdPlatform.IRONSOURCE.getPlatformName())){
                // Writes "0" back into placementId as a side effect. A null or empty placement
                // therefore yields the IRONSOURCE name + "_i_0", and the field stays "0"
                // afterwards.
                if(TextUtils.isEmpty(placementId))
                    placementId="0";
                return AdPlatform.IRONSOURCE.getPlatformName()+"_i_"+placementId;
            } else if (platform.equals(AdPlatform.IRONSOURCE_R.getPlatformName())){
                if(TextUtils.isEmpty(placementId))
                    placementId="0";
                // Built from the IRONSOURCE name, not IRONSOURCE_R's, with "_r_". It therefore
                // matches the key of an IRONSOURCE reward video with the same placementId.
                return AdPlatform.IRONSOURCE.getPlatformName()+"_r_"+placementId;
            }
        }  else if (adType == AdType.EXIT) {
            // Exit ads key on the platform alone, so two exit AdInfos on one platform are always
            // equal.
            return platform;
        } else if (adType == AdType.REWARDVIDEO) {
            if (platform.equals(AdPlatform.PLAYABLEADS.getPlatformName()) ||
                    platform.equals(AdPlatform.PLAYABLEADS_INNER.getPlatformName())) {
                // PlayableAds reward videos key on the platform only and ignore playableUnitId,
                // unlike the interstitial branch.
                return platform;
            } else if (platform.equals(AdPlatform.CHARTBOOST.getPlatformName())) {
                return platform + "_" + chartboostLocation;
            } else if (platform.equals(AdPlatform.VUNGLE.getPlatformName())
                    ||platform.equals(AdPlatform.UNITY.getPlatformName())) {
                return platform + "_" + placementId;
            } else if (platform.equals(AdPlatform.IRONSOURCE.getPlatformName())){
                if(TextUtils.isEmpty(placementId))
                    placementId="0";
                return platform+"_r_"+placementId;
            }  else if (platform.equals(AdPlatform.VK.getPlatformName())) {
                return platform + "_" + unitId;
            } else if (platform.equals(AdPlatform.NEND.getPlatformName())){
                return platform + "_" + spotId;
            } else if (platform.equals(AdPlatform.MAIO.getPlatformName()) ||
                        platform.equals(AdPlatform.APPLOVIN.getPlatformName()) ||
                        platform.equals(AdPlatform.ADCOLONY.getPlatformName())){
                return platform + "_" + zoneId;
            } else if (platform.equals(AdPlatform.ADMOB.getPlatformName())){
                return "admob_reward_video";
            } else if (platform.equals(AdPlatform.ADMOB_NEW.getPlatformName())){
                return "admob_new_" + admobNewUnitId;
            } else if (platform.equals(AdPlatform.FACEBOOK.getPlatformName())){
                return "facebook_rd_" + unitId;
            }
        }
        // Reached by platforms that no branch matches, in either ad type, and by any other ad
        // type.
        return platform;
    }

    /**
     * Equal ad keys make equal AdInfos; hashCode hashes the same key.
     */
    @Override
    public boolean equals(Object obj) {
        // Only AdInfo instances can match; a null argument fails instanceof and gives false.
        if (obj instanceof AdInfo) {
            AdInfo info = (AdInfo) obj;
            return getAdKey().equals(info.getAdKey());
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return getAdKey().hashCode();
    }

    @Override
    public String toString() {
        // Returns null when displayName was never assigned.
        return displayName;
    }
}
