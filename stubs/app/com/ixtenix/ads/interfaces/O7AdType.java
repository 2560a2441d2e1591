package com.ixtenix.ads.interfaces;

/**
 * Stand-in for the ad library's ad kinds.
 */
public enum O7AdType {
    BANNER, INTERSTITIAL, REWARDED
}
