/*
 * Adapts an inner single exit ad to the AdAdapter interface as one shared instance. The first load
 * with an adInfo creates the InnerSingleAd and copies skippable, name and description into it.
 * Each load attaches a listener that routes load outcomes to that call's AdLoadListener and
 * display events to the inherited exitListener. show only acts after isReady confirms the ad is
 * loaded.
 */
package com.up.ads.adapter.exit.innerads;

import com.up.ads.UPAdsSdk;
import com.up.ads.adapter.common.AdPlatform;
import com.up.ads.adapter.exit.inner.InnerExitListener;
import com.up.ads.adapter.exit.inner.single.InnerSingleAd;
import com.up.ads.manager.listener.AdLoadListener;
import com.up.ads.tool.LogUtil2;

public class InnerSingleExitAdapter extends InnerExitAdapter {
    /**
     * Lives as long as the singleton, so later adInfo changes never reach it.
     */
    InnerSingleAd singleAd;

    private static volatile InnerSingleExitAdapter instance;

    /**
     * Lazily creates the one shared instance. The volatile field plus the second null check inside
     * the lock stop two threads from each building an adapter.
     */
    public static InnerSingleExitAdapter getInstance() {
        if (instance == null) {
            synchronized (InnerSingleExitAdapter.class) {
                if (instance == null) {
                    instance = new InnerSingleExitAdapter();
                }
            }
        }
        return instance;
    }

    @Override
    public String getType() {
        return AdPlatform.EXIT_INNER_SINGLE.getPlatformName();
    }

    @Override
    public void recycleForPreload() {

    }

    @Override
    public void restoreForPreload() {

    }

    @Override
    public void destroy() {

    }

    @Override
    public void load(final AdLoadListener listener) {
        // Without adInfo nothing is loaded and no callback fires.
        if(adInfo==null){
            LogUtil2.log("InnerSingleExitAdapter mAffInfo == null");
            return;
        }
        // Skips reloading a ready ad, and this listener is not told it is loaded.
        if (singleAd != null && isReady())
        {
            return;
        }
        // Unlike the list adapter, priority is not copied into the single ad.
        if(singleAd==null){
            singleAd=new InnerSingleAd(UPAdsSdk.getContext());
            singleAd.setSkippable(adInfo.skippable);
            singleAd.setDisplayName(adInfo.displayName);
            singleAd.setDescription(adInfo.adDescription);
        }
        // Replaces any earlier listener, so load results go to the most recent caller only.
        singleAd.setListener(new InnerExitListener() {
            @Override
            public void onAdLoaded() {
                if(listener!=null){
                    listener.onAdLoaded(adInfo.getAdKey());
                }
            }

            @Override
            public void onAdLoadFailed(int code) {
                if(listener!=null){
                    listener.onAdLoadFailed(adInfo.getAdKey(),"InnerSingleExitAdapter failed with code: " + code);
                }
            }

            @Override
            public void onAdClosed() {
                // Display events go to whatever exitListener is set at the moment they fire.
                if(exitListener!=null){
                    exitListener.onAdClosed();
                }
            }

            @Override
            public void onAdShown() {
                if(exitListener!=null){
                    exitListener.onAdShown();
                }
            }

            @Override
            public void onAdClicked() {
                if(exitListener!=null){
                    exitListener.onAdClicked();
                }
            }

            @Override
            public void onIconLoaded() {
                if(exitListener!=null){
                    exitListener.onIconLoaded();
                }
            }

            @Override
            public void onImageLoaded() {
                if(exitListener!=null){
                    exitListener.onImageLoaded();
                }
            }

            @Override
            public void onShowFailed() {
                if(exitListener!=null){
                    exitListener.onShowFailed();
                }
            }
        });
        singleAd.load();
    }

    @Override
    public boolean isReady() {
        return singleAd != null && singleAd.isLoaded();
    }

    @Override
    public void show() {
        if (isReady()) {
            // Silently ignored while the ad is not yet loaded.
            singleAd.show(getActivity());
        }
    }
}
