package com.ixtenix.ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.ixtenix.ads.adapters.BaseAdapter;
import com.ixtenix.ads.interfaces.O7AdType;
import com.ixtenix.ads.interfaces.O7BannerAd;
import com.ixtenix.ads.interfaces.O7EventLogger;
import com.ixtenix.ads.interfaces.O7FullpageAd;
import com.ixtenix.funnetworks.grid.GridManager;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for the ad service library: a plain ad service that always fills from its one house
 * provider, or from a provider selected by hand. Its settings calls are logged under the tag "O7Ads".
 */
public class O7Ads {

    private static final String TAG = "O7Ads";
    private static final Set<BaseAdapter> sProviders = new LinkedHashSet<>();
    private static O7FullpageAd sInterstitials;
    private static O7FullpageAd sRewardedVideos;
    private static O7BannerAd sBanners;

    public static void init(Context context, O7EventLogger eventLogger, GridManager gridManager) {
        Log.i(TAG, "init " + sProviders);
        sInterstitials = new O7FullpageAd(O7AdType.INTERSTITIAL);
        sRewardedVideos = new O7FullpageAd(O7AdType.REWARDED);
        sBanners = new O7BannerAd();
    }

    public static O7FullpageAd getInterstitials() {
        return sInterstitials;
    }

    public static O7FullpageAd getRewardedVideos() {
        return sRewardedVideos;
    }

    public static O7BannerAd getBanners() {
        return sBanners;
    }

    public static Set<BaseAdapter> getAdapters(Context context) {
        return Collections.singleton(new BaseAdapter("house"));
    }

    public static synchronized void registerProviders(Set<BaseAdapter> providers) {
        sProviders.clear();
        sProviders.addAll(providers);
    }

    /**
     * The first provider selected by hand, else the first registered one.
     */
    public static synchronized BaseAdapter selectAdapter(List<String> manualProviders) {
        if (manualProviders != null && !manualProviders.isEmpty()) {
            return new BaseAdapter(manualProviders.get(0));
        }
        return sProviders.iterator().next();
    }

    public static void onPause(Activity activity) {
        Log.i(TAG, "onPause");
    }

    public static void onResume(Activity activity) {
        Log.i(TAG, "onResume");
    }

    public static void setAdTrackingEnabledStatus(boolean enabled) {
        Log.i(TAG, "setAdTrackingEnabledStatus " + enabled);
    }

    public static void setupAdProviders(String adProviderIds, boolean upgradeDowngrade) {
        Log.i(TAG, "setupAdProviders " + adProviderIds + " " + upgradeDowngrade);
    }

    public static void setDebugMode(boolean debugMode) {
        Log.i(TAG, "setDebugMode " + debugMode);
    }

    public static void setTestMode(boolean testMode) {
        Log.i(TAG, "setTestMode " + testMode);
    }
}
