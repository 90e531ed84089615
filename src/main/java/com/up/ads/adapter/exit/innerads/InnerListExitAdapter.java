/*
 * Adapts an inner list exit ad to the AdAdapter interface as a single shared instance. load builds
 * the InnerListAd from the inherited adInfo the first time. It then attaches a listener that sends
 * load results to the AdLoadListener given to load, and display events to the inherited
 * exitListener. show displays the ad only once isReady reports it loaded.
 */
package com.up.ads.adapter.exit.innerads;

import com.up.ads.UPAdsSdk;
import com.up.ads.adapter.common.AdPlatform;
import com.up.ads.adapter.exit.inner.InnerExitListener;
import com.up.ads.adapter.exit.inner.list.InnerListAd;
import com.up.ads.manager.listener.AdLoadListener;
import com.up.ads.tool.LogUtil2;

public class InnerListExitAdapter extends InnerExitAdapter{
    /**
     * Created on the first load that has an adInfo and kept for the life of the singleton. Its
     * skippable, name, description and priority come from that first adInfo only.
     */
    InnerListAd listAd;

    private static volatile InnerListExitAdapter instance;

    /**
     * Double-checked lazy singleton; instance is volatile, so no thread sees it half built.
     */
    public static InnerListExitAdapter getInstance() {
        if (instance == null) {
            synchronized (InnerListExitAdapter.class) {
                if (instance == null) {
                    instance = new InnerListExitAdapter();
                }
            }
        }
        return instance;
    }

    @Override
    public String getType() {
        return AdPlatform.EXIT_INNER_LIST.getPlatformName();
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
        // Returns without calling the listener, so a caller waiting on load results hears nothing.
        if(adInfo==null){
            LogUtil2.log("InnerListExitAdapter mAffInfo == null");
            return;
        }
        // An ad that is already loaded also ends load early, with no onAdLoaded callback for this
        // listener.
        if (listAd != null && isReady())
        {
            return;
        }
        if(listAd==null){
            listAd=new InnerListAd(UPAdsSdk.getContext());
            listAd.setSkippable(adInfo.skippable);
            listAd.setDisplayName(adInfo.displayName);
            listAd.setDescription(adInfo.adDescription);
            listAd.setPriority(adInfo.priority);
        }
        // The listener is replaced on each load, so only the latest AdLoadListener receives load
        // results.
        listAd.setListener(new InnerExitListener() {
            @Override
            public void onAdLoaded() {
                if(listener!=null){
                    listener.onAdLoaded(adInfo.getAdKey());
                }
            }

            @Override
            public void onAdLoadFailed(int code) {
                if(listener!=null){
                    listener.onAdLoadFailed(adInfo.getAdKey(),"InnerListExitAdapter failed with code: " + code);
                }
            }

            @Override
            public void onAdClosed() {
                // exitListener is read when the event fires, not captured at load time, so a
                // listener set after load still gets display events.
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
        listAd.load();
    }

    @Override
    public boolean isReady() {
        return listAd != null && listAd.isLoaded();
    }

    @Override
    public void show() {
        if (isReady()) {
            // Does nothing when the ad is not loaded, and raises no failure callback here.
            listAd.show(getActivity());
        }
    }
}
