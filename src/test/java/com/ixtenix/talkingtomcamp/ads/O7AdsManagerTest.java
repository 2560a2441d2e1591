package com.ixtenix.talkingtomcamp.ads;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.FrameLayout;

import com.ixtenix.talkingtomcamp.MainActivity;
import com.ixtenix.talkingtomcamp.R;
import com.ixtenix.talkingtomcamp.RunningApp;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** O7AdsManager reads the clock that Robolectric moves on. */
@Config(instrumentedPackages = "com.ixtenix.talkingtomcamp.ads")
public class O7AdsManagerTest extends RunningApp {

    @Before
    public void setTheClockToNow() {
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
    }

    private static long count(String tag, String message) {
        return logs(tag).stream().filter(message::equals).count();
    }

    private static long shown(String type) {
        return count("O7AdsManager", "TTFB USE_O7_ADS_LIBRARY onAdShowSuccess=" + type);
    }

    private static long loads(String type) {
        return count("O7AdsManager", "TTFB USE_O7_ADS_LIBRARY onAdLoadSuccess=" + type);
    }

    private static void advance(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    private static void storeGrid(String name, String json) throws IOException {
        try (FileWriter out = new FileWriter(new File(RuntimeEnvironment.getApplication().getFilesDir(), name))) {
            out.write(json);
        }
    }

    private static void storeGrid(String name, boolean legacy) throws IOException {
        storeGrid(name, "{\"ad\":{\"legacyAdProvidersGridForced\":" + legacy + "}}");
    }

    private static boolean storedLegacyFlag() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getBoolean("isLegacyGrid", false);
    }

    @Test
    public void createSetsUpTheAdLibraryAndTheRewardedLoadReachesTheGame() throws Exception {
        startMain();

        assertTrue(O7AdsManager.USE_O7_ADS_LIBRARY);
        assertEquals(1, count("O7Ads", "init [house]"));
        assertEquals(1, count("O7AdsManager", "TTFB USE_O7_ADS_LIBRARY onAdLoadSuccess=house"));
        assertEquals(1, count("NativeLib", "RewardedVideoAdReady"));
    }

    @Test
    public void bannersShowPlacedByScreenAndHide() throws Exception {
        MainActivity activity = startMain().get();
        O7AdsManager ads = activity.getAdsManager();
        FrameLayout container = activity.findViewById(R.id.layout_banner);

        ads.showBannerOnScreen("camp", activity, 540, 1920);
        advance(Duration.ofMillis(100));
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals(1, container.getChildCount());
        assertEquals(50, container.getHeight());
        assertEquals(540 - container.getWidth() / 2, container.getX(), 0);
        assertEquals(1920 - container.getHeight(), container.getY(), 0);

        ads.showBannerOnScreen("camp", activity, 0, 800);
        advance(Duration.ofMillis(100));
        assertEquals(0, container.getX(), 0);
        assertEquals(800 - container.getHeight(), container.getY(), 0);

        ads.hideBanners();
        assertEquals(View.GONE, container.getVisibility());
        assertEquals(0, container.getChildCount());
        ads.showBanners(activity, 10, 10);
        ads.disableBanners();
        assertEquals(View.GONE, container.getVisibility());
    }

    @Test
    public void interstitialsFetchShowAndReport() throws Exception {
        MainActivity activity = startMain().get();
        O7AdsManager ads = activity.getAdsManager();

        ads.fetchInterstitial(activity, false);
        assertTrue(ads.InterstitialLoadSuccess);
        assertTrue(ads.haveInterstitial());
        advance(Duration.ofSeconds(61));
        assertFalse(ads.showInterstitialWithTransitions("Camp", "camp"));
        assertEquals(1, shown("INTERSTITIAL"));
        assertFalse(ads.haveInterstitial());

        assertTrue(ads.showInterstitial(activity));
        assertEquals(1, count("O7AdsManager", "TTFB USE_O7_ADS_LIBRARY onAdShowFail=INTERSTITIAL"));
    }

    @Test
    public void interstitialGatesWaitForTheLoadAndSixtySeconds() throws Exception {
        MainActivity activity = startMain().get();
        O7AdsManager ads = activity.getAdsManager();

        ads.showInterstitialWithTransitions("Camp", "camp");
        assertEquals(1, loads("INTERSTITIAL"));
        advance(Duration.ofSeconds(30));
        ads.showInterstitialWithTransitions("Camp", "camp");
        assertEquals(0, shown("INTERSTITIAL"));
        assertEquals(1, loads("INTERSTITIAL"));

        advance(Duration.ofSeconds(31));
        ads.showInterstitialWithTransitions("Camp", "camp");
        assertEquals(1, shown("INTERSTITIAL"));
        ads.showInterstitialWithTransitions("Camp", "camp");
        assertEquals(2, loads("INTERSTITIAL"));
        advance(Duration.ofSeconds(30));
        ads.showInterstitialWithTransitions("Camp", "camp");
        assertEquals(1, shown("INTERSTITIAL"));
        advance(Duration.ofSeconds(31));
        ads.showInterstitialWithTransitions("Camp", "camp");
        assertEquals(2, shown("INTERSTITIAL"));
    }

    @Test
    public void rewardedVideosFollowThePendingAndSevenMinuteRules() throws Exception {
        MainActivity activity = startMain().get();
        O7AdsManager ads = activity.getAdsManager();
        assertTrue(ads.haveRewarded());

        ads.fetchRewarded(activity);
        assertEquals(1, loads("REWARDED"));
        ads.showRewarded(activity);
        assertEquals(1, count("NativeLib", "OnVideoRewardedAdShown true house"));
        assertFalse(ads.haveRewarded());

        advance(Duration.ofMinutes(6));
        ads.fetchRewarded(activity);
        assertEquals(1, loads("REWARDED"));
        advance(Duration.ofMinutes(2));
        ads.fetchRewarded(activity);
        assertEquals(2, loads("REWARDED"));
        assertEquals(2, count("NativeLib", "RewardedVideoAdReady"));
    }

    @Test
    public void resumeAppliesDebugAndAgeGatePreferencesAndPauseStopsBanners() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("clipProvidersManualList", "manual").putBoolean("debugMode", true)
                .putBoolean("adsInTestMode", true).commit();
        context.getSharedPreferences("com.ixtenix.agegate", Context.MODE_PRIVATE).edit().putBoolean("adTrackingDisabled", true).commit();
        ActivityController<MainActivity> controller = startMain();

        assertEquals(1, count("O7Ads", "setDebugMode true"));
        assertEquals(1, count("O7Ads", "setTestMode true"));
        assertEquals(1, count("O7Ads", "setAdTrackingEnabledStatus false"));
        assertEquals(1, loads("manual"));

        controller.pause();
        controller.get().getAdsManager().showBannerOnScreen("camp", controller.get(), 540, 1920);
        assertEquals(1, count("O7Ads", "onPause"));
        assertEquals(View.GONE, controller.get().findViewById(R.id.layout_banner).getVisibility());
    }

    @Test
    public void legacyGridFlagIsStoredForTheNextLaunch() throws Exception {
        O7AdsManager ads = startMain().get().getAdsManager();
        storeGrid("jsonResponse", true);
        ads.setIsLegacyAdsProviderForced();
        assertTrue(storedLegacyFlag());

        startMain();
        assertFalse(O7AdsManager.USE_O7_ADS_LIBRARY);
        assertEquals("only the first launch fetched", 1, count("NativeLib", "RewardedVideoAdReady"));
    }

    @Test
    public void legacyFlagPrefersTheNewerPeriodicGridAndIsFalseWithoutAReadableGrid() throws Exception {
        O7AdsManager ads = startMain().get().getAdsManager();
        ads.setIsLegacyAdsProviderForced();
        assertFalse(storedLegacyFlag());

        storeGrid("jsonResponse", true);
        storeGrid("periodicJsonResponse", false);
        ads.setIsLegacyAdsProviderForced();
        assertFalse(storedLegacyFlag());

        storeGrid("periodicJsonResponse", "not json");
        ads.setIsLegacyAdsProviderForced();
        assertFalse(storedLegacyFlag());
    }

    @Test
    public void adProvidersAndInterestBasedAdsReachTheAdLibrary() throws Exception {
        O7AdsManager ads = startMain().get().getAdsManager();
        ads.setupAdProviders("house,partner", true);
        ads.setInterestBasedAdsEnabledToAdManager(false);

        assertEquals(1, count("O7Ads", "setupAdProviders house,partner true"));
        assertEquals(1, count("O7Ads", "setAdTrackingEnabledStatus false"));
    }
}
