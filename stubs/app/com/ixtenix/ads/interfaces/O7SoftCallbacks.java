package com.ixtenix.ads.interfaces;

/**
 * Stand-in for the ad library's callbacks around a full-page ad on screen.
 */
public interface O7SoftCallbacks {

    void softPause(O7AdInfo o7AdInfo);

    void softResume(O7AdInfo o7AdInfo);
}
