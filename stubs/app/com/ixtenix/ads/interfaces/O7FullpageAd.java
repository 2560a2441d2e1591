package com.ixtenix.ads.interfaces;

import android.app.Activity;

import com.ixtenix.ads.O7Ads;

import java.util.List;

/**
 * Stand-in for the ad library's interstitials and rewarded videos. It always fills: a fetch loads
 * an ad from the selected provider, and showing it runs through to its close at once.
 */
public class O7FullpageAd {

    private final O7AdType mAdType;
    private O7AdCallbacks mCallback;
    private O7SoftCallbacks mSoftCallback;
    private List<String> mManualProviders;
    private O7AdInfo mLoaded;

    public O7FullpageAd(O7AdType adType) {
        mAdType = adType;
    }

    public void setCallback(O7AdCallbacks callback) {
        mCallback = callback;
    }

    public void setSoftCallback(O7SoftCallbacks softCallback) {
        mSoftCallback = softCallback;
    }

    public void setManuallySelectedProviders(List<String> providers) {
        mManualProviders = providers;
    }

    public void fetch(Activity activity) {
        mLoaded = new O7AdInfo(mAdType, O7Ads.selectAdapter(mManualProviders));
        mCallback.onAdLoadSuccess(mLoaded);
    }

    public boolean isLoaded() {
        return mLoaded != null;
    }

    public void show(Activity activity) {
        O7AdInfo ad = mLoaded;
        if (ad == null) {
            mCallback.onAdShowFail(mAdType);
            return;
        }
        mLoaded = null;
        mCallback.onAdShowSuccess(ad);
        mSoftCallback.softPause(ad);
        mCallback.onAdClosed(ad, mAdType == O7AdType.REWARDED);
        mSoftCallback.softResume(ad);
    }
}
