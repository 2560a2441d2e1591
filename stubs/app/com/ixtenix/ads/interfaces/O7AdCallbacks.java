package com.ixtenix.ads.interfaces;

/**
 * Stand-in for the ad library's callbacks to the app.
 */
public interface O7AdCallbacks {

    void onAdShowSuccess(O7AdInfo o7AdInfo);

    void onAdShowFail(O7AdType o7AdType);

    void onAdLoadSuccess(O7AdInfo o7AdInfo);

    void onAdLoadFail(O7AdType o7AdType);

    void onAdClosed(O7AdInfo o7AdInfo, boolean isReward);

    void onAdClicked(O7AdInfo o7AdInfo);
}
