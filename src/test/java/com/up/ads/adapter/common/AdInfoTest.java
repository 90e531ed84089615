/*
 * Tests how AdInfo builds its ad key from platform, ad type and one id field, and that equality
 * follows that key. The helper fills the unit, placement and zone ids with u1, p1 and z1, so each
 * expected key shows by its suffix which id a platform uses, or that it uses none.
 */
package com.up.ads.adapter.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdInfoTest {

    /**
     * All three ids are set so a key's suffix reveals which one was taken.
     */
    private static AdInfo info(AdType type, AdPlatform platform) {
        AdInfo info = new AdInfo(type);
        info.platform = platform.getPlatformName();
        info.unitId = "u1";
        info.placementId = "p1";
        info.zoneId = "z1";
        return info;
    }

    @Test
    public void keyJoinsPlatformAndItsOwnId() {
        assertEquals("admob_u1", info(AdType.INTERSTITIAL, AdPlatform.ADMOB).getAdKey());
        assertEquals("vungle_p1", info(AdType.INTERSTITIAL, AdPlatform.VUNGLE).getAdKey());
        assertEquals("applovin_z1", info(AdType.REWARDVIDEO, AdPlatform.APPLOVIN).getAdKey());
        // Same unit id as the admob case, yet the reward video type puts an rd part between
        // platform and id.
        assertEquals("facebook_rd_u1", info(AdType.REWARDVIDEO, AdPlatform.FACEBOOK).getAdKey());

        AdInfo other = info(AdType.INTERSTITIAL, AdPlatform.ADMOB);
        other.displayName = "another name";
        // A different display name still compares equal, so it plays no part in equals; a
        // different unit id does, and a String holding the key's text is never equal to an AdInfo.
        assertEquals(info(AdType.INTERSTITIAL, AdPlatform.ADMOB), other);
        other.unitId = "u2";
        assertNotEquals(info(AdType.INTERSTITIAL, AdPlatform.ADMOB), other);
        assertNotEquals(info(AdType.INTERSTITIAL, AdPlatform.ADMOB), "admob_u1");
    }

    @Test
    public void ironSourceKeyWritesTheDefaultPlacementOnTheInfo() {
        AdInfo interstitial = info(AdType.INTERSTITIAL, AdPlatform.IRONSOURCE);
        // An empty placement is handled like a missing one: getAdKey writes 0 into placementId as
        // a side effect, giving the key ironsource_i_0.
        interstitial.placementId = "";
        assertEquals("ironsource_i_0", interstitial.getAdKey());
        assertEquals("0", interstitial.placementId);

        AdInfo interstitialR = info(AdType.INTERSTITIAL, AdPlatform.IRONSOURCE_R);
        interstitialR.placementId = null;
        AdInfo rewardVideo = info(AdType.REWARDVIDEO, AdPlatform.IRONSOURCE);
        rewardVideo.placementId = null;
        // An IRONSOURCE_R interstitial equals an IRONSOURCE reward video with the same null
        // placement.
        assertEquals("ironsource_r_0", interstitialR.getAdKey());
        assertEquals(rewardVideo, interstitialR);
    }

    @Test
    public void someKeysIgnoreEveryId() {
        AdInfo admobR = info(AdType.INTERSTITIAL, AdPlatform.ADMOB_R);
        AdInfo admobRewardVideo = info(AdType.REWARDVIDEO, AdPlatform.ADMOB);
        admobRewardVideo.unitId = "u2";
        // ADMOB_R and an ADMOB reward video share a fixed key, so they are equal even with
        // different unit ids.
        assertEquals("admob_reward_video", admobR.getAdKey());
        assertEquals(admobR, admobRewardVideo);

        // Amazon, PlayableAds and the list exit ad key on the platform name alone, and a differing
        // display name still leaves two exit infos equal.
        assertEquals("amazon", info(AdType.INTERSTITIAL, AdPlatform.AMAZON).getAdKey());
        assertEquals("playableads", info(AdType.REWARDVIDEO, AdPlatform.PLAYABLEADS).getAdKey());
        AdInfo exit = info(AdType.EXIT, AdPlatform.EXIT_INNER_LIST);
        AdInfo otherExit = info(AdType.EXIT, AdPlatform.EXIT_INNER_LIST);
        otherExit.displayName = "another exit ad";
        assertEquals("exit_inner_list", exit.getAdKey());
        assertEquals(exit, otherExit);
    }

    @Test
    public void unmatchedPlatformFallsBackToItsName() {
        // Platforms without a rule of their own, here INNER and EXIT_INNER_SINGLE, key on the bare
        // name whatever the ad type.
        assertEquals("inner", info(AdType.REWARDVIDEO, AdPlatform.INNER).getAdKey());
        assertEquals("exit_inner_single", info(AdType.INTERSTITIAL, AdPlatform.EXIT_INNER_SINGLE).getAdKey());
    }
}
