/*
 * Callbacks of the inner exit ads for load result, showing, clicking, closing and image loads.
 */
package com.up.ads.adapter.exit.inner;

public interface InnerExitListener {
    void onAdLoaded();

    void onAdLoadFailed(int code);

    void onAdClosed();

    void onAdShown();

    void onAdClicked();

    void onIconLoaded();

    void onImageLoaded();

    void onShowFailed();
}
