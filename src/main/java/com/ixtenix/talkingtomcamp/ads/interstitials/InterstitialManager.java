package com.ixtenix.talkingtomcamp.ads.interstitials;

import android.app.Activity;

/**
 * Decides whether a banner may show: once initialized, while the activity is resumed.
 */
public class InterstitialManager {

    private boolean mInitialized;
    private boolean mResumed;

    public void initialize(Activity activity) {
        mInitialized = true;
    }

    public void onResume(Activity activity) {
        mResumed = true;
    }

    public void onPause(Activity activity) {
        mResumed = false;
    }

    public boolean showBanner(String screenId) {
        return mInitialized && mResumed;
    }
}
