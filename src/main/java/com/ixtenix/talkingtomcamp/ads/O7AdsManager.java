/*
 * Wraps an ads library for the game's main activity. onCreate reads a stored legacy flag,
 * registers providers, initializes the library and takes the interstitial, rewarded and banner ad
 * objects, registering this object as their callback. The lifecycle methods pass pause and resume
 * through, re-read debug provider overrides and the ad-tracking consent, and try to prefetch a
 * rewarded video. Banners are shown in a layout container moved so a given point sits at its
 * bottom edge. Interstitial and rewarded requests are throttled by timestamps and load flags that
 * the load and close callbacks set, and rewarded events go to native code. onCreate must run
 * first, since it sets main and the ad objects the other methods use.
 */
package com.ixtenix.talkingtomcamp.ads;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.ixtenix.ads.O7Ads;
import com.ixtenix.ads.adapters.BaseAdapter;
import com.ixtenix.ads.interfaces.O7AdCallbacks;
import com.ixtenix.ads.interfaces.O7AdInfo;
import com.ixtenix.ads.interfaces.O7AdType;
import com.ixtenix.ads.interfaces.O7BannerAd;
import com.ixtenix.ads.interfaces.O7EventLogger;
import com.ixtenix.ads.interfaces.O7FullpageAd;
import com.ixtenix.ads.interfaces.O7SoftCallbacks;
import com.ixtenix.ads.models.GridLegacyCheckPayload;
import com.ixtenix.ads.utils.Util;
import com.ixtenix.ads.utils.preferences.AdsPreferenceUtil;
import com.ixtenix.funnetworks.grid.GridManager;
import com.ixtenix.funnetworks.util.Logger;
import com.ixtenix.talkingtomcamp.MainActivity;
import com.ixtenix.talkingtomcamp.NativeLib;
import com.ixtenix.talkingtomcamp.R;
import com.ixtenix.talkingtomcamp.ads.interstitials.InterstitialManager;

import java.io.IOException;
import java.util.Arrays;
import java.util.Set;

public class O7AdsManager implements O7AdCallbacks, O7SoftCallbacks {

    private static final boolean INTERSTITIAL_MANAGER_ENABLED = true;

    private static final String TAG = O7AdsManager.class.getSimpleName();
    /**
     * Set only in onCreate, to the inverse of the stored legacy flag; onResume prefetches rewarded
     * video only while it is true.
     */
    public static boolean USE_O7_ADS_LIBRARY = true;
    /**
     * Key in the default shared preferences. setIsLegacyAdsProviderForced writes it and onCreate
     * reads it, so a newly written value takes effect only on the next onCreate.
     */
    private static final String KEY_IS_LEGACY_ADS_FORCED = "isLegacyGrid";

    private O7BannerAd mBannerAds;
    private O7FullpageAd mInterstitialAds;
    private O7FullpageAd mRewardedAds;

    private FrameLayout mBannerContainer;
    /**
     * Target point from the last showBanners call, read by repositionBanner each time it runs.
     */
    private int mBannerPositionX;
    private int mBannerPositionY;
    private InterstitialManager mInterstitialManager = null;

    private boolean mIsPurchased;

    private int mDefaultClipPoints;
    public void onCreate(MainActivity main, O7EventLogger eventLogger,GridManager gridManager) {
            // The default is false, so the library is used unless a true value has been stored
            // under the key.
            boolean isLegacyAdProvidersGridForced = PreferenceManager.getDefaultSharedPreferences(main).getBoolean(KEY_IS_LEGACY_ADS_FORCED, false);

            USE_O7_ADS_LIBRARY = !isLegacyAdProvidersGridForced;

        Logger.debug(TAG, "Using new O7 Ads SDK Library: " + USE_O7_ADS_LIBRARY);
        //开始初始化Ads
        InitTime = System.currentTimeMillis();

        // main is stored here because onResume, the interstitial throttle, the rewarded load
        // callback and setIsLegacyAdsProviderForced all go through it; InitTime, set just above,
        // starts the one-minute startup grace for interstitials.
        this.main = main;
        // Register Ad Providers
        registerAdProviders(main);

        Logger.debug(TAG, "TTFB O7Ads.init main= + " + main + " eventLogger.getBQTracker()= " + eventLogger.getBQTracker() + " gridManager=" + gridManager);
        // You also need to pass eventLogger to the lib
        O7Ads.init(main, eventLogger, gridManager);

        // grab the ad instances
        mInterstitialAds = O7Ads.getInterstitials();
        mRewardedAds = O7Ads.getRewardedVideos();
        mBannerAds = O7Ads.getBanners();

        // and register ads callbacks
        mInterstitialAds.setCallback(this);
        // All three ad types report to this object, which is how the load flags and timestamps
        // below get updated.
        mRewardedAds.setCallback(this);
        mBannerAds.setCallback(this);

        // and register ads soft callbacks
        mInterstitialAds.setSoftCallback(this);
        // Soft pause and resume callbacks are registered only for the two full-page ad types;
        // banners get none.
        mRewardedAds.setSoftCallback(this);

        // May be null if the activity layout has no such view; hideBanners and disableBanners
        // check for that.
        mBannerContainer = main.findViewById(R.id.layout_banner);

        if (mBannerContainer != null) {
            ViewTreeObserver vto = mBannerContainer.getViewTreeObserver();
            // Runs on every layout pass of the container, so the banner is moved again whenever
            // its size changes, for example once the ad view inside it gets measured.
            vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    Logger.debug(TAG, "[TTFB] showBanner onGlobalLayout");
                    repositionBanner();
                }
            });
        }

        // Until this line the manager is null, so initializeInterstitialManager called earlier
        // only logs the failure message.
        mInterstitialManager = new InterstitialManager();
    }

    public void initializeInterstitialManager(Activity activity) {
        if (INTERSTITIAL_MANAGER_ENABLED && mInterstitialManager!=null) {
            Logger.debug(TAG, "TTFB initialize interstitial manager");
            mInterstitialManager.initialize(activity);
        }
        else{
            Logger.debug(TAG, "TTFB initialize interstitial manager failed");
        }
    }

    public void setDefaultClipPoints(int defaultClipPoints) {
        this.mDefaultClipPoints = defaultClipPoints;
    }

    public void onPause(Activity activity) {
        O7Ads.onPause(activity);
        // Banners are hidden on pause; they return only through a later showBanners or
        // showBannerOnScreen call.
        hideBanners();

        if (INTERSTITIAL_MANAGER_ENABLED && mInterstitialManager != null) {
            mInterstitialManager.onPause(activity);
        }
    }

    public void onResume(Activity activity) {
        // used for debugging purposes
        setDebugPreferences(activity.getApplicationContext());
        // Debug provider overrides are applied before the library resumes, so they are in place
        // for any loads it starts.
        O7Ads.onResume(activity);
        //获取年龄sp文件
        final String AGE_GATE_PARENTS_EXTRAS_KEY = "com.ixtenix.agegate";
        final String AD_TRACKING_DISABLED = "adTrackingDisabled";
        SharedPreferences prefs = main.getSharedPreferences(AGE_GATE_PARENTS_EXTRAS_KEY, Context.MODE_PRIVATE);

        // A missing value counts as not disabled, so tracking is enabled by default; this
        // overwrites whatever setInterestBasedAdsEnabledToAdManager set earlier.
        boolean adTrackingDisabled =  prefs.getBoolean(AD_TRACKING_DISABLED, false);
        Logger.debug(TAG, "[TTFB] setInterestBasedAdsDisabled onResume adTrackingDisabled= " + adTrackingDisabled);
        O7Ads.setAdTrackingEnabledStatus(!adTrackingDisabled);

        if (USE_O7_ADS_LIBRARY && mRewardedAds != null) {
            // fetchRewarded applies its own seven-minute and pending-ad checks, so calling it on
            // every resume does not start a load each time.
            fetchRewarded(activity);

        }

        if (INTERSTITIAL_MANAGER_ENABLED && mInterstitialManager != null) {
            mInterstitialManager.onResume(activity);
        }
    }

    public void showBannerOnScreen(String screenId, Activity activity, int pX, int pY) {
        Logger.debug(TAG, "[TTFB] Banner showBannerOnScreen x:" + pX + " Y: " + pY);
        // The interstitial manager decides per screen id whether a banner belongs there; when it
        // says no, any visible banner is hidden.
        if (mInterstitialManager.showBanner(screenId)) {
            showBanners(activity, pX, pY);
        } else {
            hideBanners();
        }
    }

    public boolean isRotated() {
        return false;
    }

    public void showBanners(Activity activity, int pX, int pY) {
        Logger.debug(TAG, "[TTFB] Banner showBanner");
        mBannerPositionX = pX;
        mBannerPositionY = pY;

        mBannerContainer.setVisibility(View.VISIBLE);
        mBannerAds.show(activity, mBannerContainer);
        int bannerContainerWidth = mBannerContainer.getWidth();
        int bannerContainerHeight = mBannerContainer.getHeight();

        // If the container has no size yet, the global layout listener from onCreate repositions
        // it once it has been measured.
        if(bannerContainerHeight > 0 && bannerContainerWidth > 0)
            repositionBanner();
    }

    public void repositionBanner() {
        // Posting to the container's message queue runs the move on the UI thread after pending
        // layout work, when width and height are more likely to be current.
        mBannerContainer.post(new Runnable() {

            @Override
            public void run() {

                int width = mBannerContainer.getWidth();
                // Compound assignment with a double narrows back to int, so an odd width is
                // truncated: 321 becomes 160.
                width /= 2.0;
                int height = mBannerContainer.getHeight();

                Logger.debug(TAG, "[TTFB] showBanner mBannerPositionX=" + mBannerPositionX + " mBannerPositionY=" + mBannerPositionY);
                int newX = mBannerPositionX;
                // Example: width 320 and height 50 with target (540, 1920) give width 160, newX
                // 380 and newY 1870, so the point is the bottom centre. With a target x of 0 or
                // less, the left edge is placed at x instead.
                if(mBannerPositionX > 0)
                    newX = mBannerPositionX - width;

                int newY = mBannerPositionY - height;
                Logger.debug(TAG, "[TTFB] showBanner newX=" + newX + " newY=" + newY);
                mBannerContainer.setX(newX);
                mBannerContainer.setY(newY);
                mBannerContainer.invalidate();

            }
        });
    }

    public int getBannerContainerWidth() {
        return 0;
    }

    public int getBannerContainerHeight() {
        return 0;
    }

    boolean isPurchased() {
        return mIsPurchased;
    }

    public void setPurchased(boolean purchased) {
    }

    public void setupAdProviders(String adProviderIds, boolean upgradeDowngrade) {
        Logger.debug(TAG, "TTFB interstitials setupAdProviders");
        O7Ads.setupAdProviders(adProviderIds, upgradeDowngrade);
    }

    public void hideBanners() {

        Logger.debug(TAG, "[TTFB] Banners hideBanner");

        // Null checks let this run before onCreate has set the fields, as onPause may do.
        if(mBannerAds!=null)
            mBannerAds.hide();
        if(mBannerContainer!=null)
            mBannerContainer.setVisibility(View.GONE);
    }

    public void setInterestBasedAdsEnabledToAdManager(final boolean enabled){

        Logger.debug(TAG, "TTFB AppsFlyer setInterestBasedAdsEnabledToAdManager=" + enabled);
        // Holds only until the next onResume, which sets the status again from the age-gate
        // preferences.
        O7Ads.setAdTrackingEnabledStatus(enabled);
    }


    public void disableBanners() {
        hideBanners();
        if (mBannerContainer != null) {
            mBannerContainer.setVisibility(View.GONE);
        }
    }

    public void fetchInterstitial(Activity activity, boolean force) {
        Logger.debug(TAG, "[TTFB] Interstitials fetchInterstitial");
        mInterstitialAds.fetch(activity);
    }

    public boolean showInterstitial(final Activity activity) {
        Logger.debug(TAG, "[TTFB] Interstitials showInterstitial");

        // The show call is posted to the UI thread, so the true returned below only means it was
        // scheduled; the outcome arrives later through onAdShowSuccess or onAdShowFail.
        activity.runOnUiThread(new Runnable() {
            public void run() {
                mInterstitialAds.show(activity);
            }
        });
        return true;
    }

    public boolean onBackPressed() {
            return false;
    }

    public boolean showInterstitialWithTransitions(String className, String screenId) {
        // Shows only when more than 60 s have passed since the last show and since onCreate, and a
        // load success has been seen. InterstitialTime starts at 0, so the first check passes at
        // once. Example: onCreate at t=0 and a load at t=30 s give no show on a call at t=45 s,
        // but a show on a call at t=61 s.
        if (System.currentTimeMillis() - InterstitialTime > 60 * 1000 && InterstitialLoadSuccess && System.currentTimeMillis() - InitTime > 60 * 1000) {
            InterstitialTime = System.currentTimeMillis();
            // Clearing the flag means the next show needs a new onAdLoadSuccess for an
            // interstitial.
            InterstitialLoadSuccess = false;

            showInterstitial(main);

        } else {
            // While the cooldown runs with an ad already loaded, nothing is fetched; a fetch is
            // only requested when no load success is pending.
            if(!InterstitialLoadSuccess) {
                mInterstitialAds.fetch(main);
            }
        }
        return false;
    }

    public boolean haveInterstitial() {
        return mInterstitialAds.isLoaded();
    }

    // 广告相关

    private MainActivity main;
    /**
     * Set by onAdLoadSuccess for interstitials and cleared when showInterstitialWithTransitions
     * shows one.
     */
    public boolean InterstitialLoadSuccess = false;
    private long InterstitialTime = 0;
    private long InitTime = 0;
    /**
     * Time of the last rewarded load that was reported to native code, not of the last fetch
     * request.
     */
    private long RewardedTime = 0;
    /**
     * True from a reported rewarded load until that ad is closed; fetchRewarded does not fetch
     * while it is set.
     */
    private boolean IsShowRewardedAds=false;

    public void fetchRewarded(Activity activity){
       Logger.debug(TAG, "[TTFB] Rewarded:  fetch fetchRewarded");
       //两次加载间隔少于7分钟不能发生加载
       if(System.currentTimeMillis()-RewardedTime > 7 * 60 * 1000 && IsShowRewardedAds==false) {
           Logger.debug(TAG, "[TTFB] Rewarded:  fetch fetchRewarded 视屏加载");
           mRewardedAds.fetch(activity);
       }
       else if(IsShowRewardedAds==true)
           Logger.debug(TAG, "[TTFB] Rewarded: 视屏已经加载完成，不需要重新加载");
       else
           Logger.debug(TAG, "[TTFB] Rewarded: 视屏加载时间间隔少于7分钟");
   }
    public boolean haveRewarded(){
        // Asks the library directly, independently of IsShowRewardedAds.
        return mRewardedAds.isLoaded();
    }

    public void showRewarded(Activity activity){
        Logger.debug(TAG, "[TTFB] Rewarded showRewarded");
        // No flag or load check is made here; the close callback is what reports the result to
        // native code.
        mRewardedAds.show(activity);
    }

    // O7 Ads Callback listener

    @Override
    public void onAdShowSuccess(O7AdInfo o7AdInfo)
    {
        Logger.debug(TAG, "TTFB USE_O7_ADS_LIBRARY onAdShowSuccess=" + o7AdInfo.getAdType());
        Logger.debug(TAG, "TTFB USE_O7_ADS_LIBRARY onAdShowSuccess=" + o7AdInfo.getAdapter());
    }

    @Override
    public void onAdShowFail(O7AdType o7AdType)
    {
        Logger.debug(TAG, "TTFB USE_O7_ADS_LIBRARY onAdShowFail=" + o7AdType);

    }

    @Override
    public void onAdLoadSuccess(O7AdInfo o7AdInfo)
    {

        Logger.debug(TAG, "TTFB USE_O7_ADS_LIBRARY onAdLoadSuccess=" + o7AdInfo.getAdType());
        Logger.debug(TAG, "TTFB USE_O7_ADS_LIBRARY onAdLoadSuccess=" + o7AdInfo.getAdapter());
        if(o7AdInfo.getAdType()==O7AdType.REWARDED) {
            // Work is moved to the UI thread before notifying native code.
            main.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        //广告如果加载完成 记录加载时间并标记已加载
                        if (MainActivity.getInstance() != null && MainActivity.getInstance().isLibO7Inited()) {
                            NativeLib.native_libO7_RewardedVideoAdReady();
                            RewardedTime = System.currentTimeMillis();
                            IsShowRewardedAds=true;
                        } else {
                            Logger.warning("TTFB could not send onAdLoadSuccess!");
                        }
                    } catch (UnsatisfiedLinkError e) {
                        Logger.error(TAG, "Could not send native_libO7_RewardedVideoAdReady()!", e);
                    }
                }
            });
        }
        else if(o7AdInfo.getAdType()==O7AdType.INTERSTITIAL)
        {
            Logger.debug(TAG, "进来插屏加载成功");
            // Lets the next showInterstitialWithTransitions call show once its time checks pass.
            InterstitialLoadSuccess = true;
        }
    }

    @Override
    public void onAdLoadFail(O7AdType o7AdType)
    {
        Logger.debug(TAG, "TTFB USE_O7_ADS_LIBRARY onAdLoadFail=" + o7AdType);
    }

    @Override
    public void onAdClosed(O7AdInfo o7AdInfo, boolean isReward)
    {
        Logger.debug(TAG, "TTFB USE_O7_ADS_LIBRARY onAdClosed=" + o7AdInfo.getAdType());
        Logger.debug(TAG, "TTFB USE_O7_ADS_LIBRARY onAdClosed=" + o7AdInfo.getAdapter());
        if(o7AdInfo.getAdType() == O7AdType.REWARDED) {
            Logger.debug(TAG, "TTFB USE_O7_ADS_LIBRARY onAdClosed.  o7AdInfo.getAdapter().getAdProviderBEIdentifier() = " + o7AdInfo.getAdapter().getAdProviderBEIdentifier());
            try {
                // Cleared before the native check, so fetchRewarded can fetch again after the
                // cooldown even when native code could not be told.
                IsShowRewardedAds=false;
                if(MainActivity.getInstance() != null && MainActivity.getInstance().isLibO7Inited()) {
                    // Passes whether the reward was earned and the provider's identifier; unlike
                    // the load callback, this runs on whatever thread delivers the close.
                    NativeLib.native_libO7_OnVideoRewardedAdShown(isReward, o7AdInfo.getAdapter().getAdProviderBEIdentifier());
                } else {
                    Logger.warning("TTFB could not send onAdClosed!");
                }
            } catch (UnsatisfiedLinkError e) {
                Logger.error(TAG, "Could not send native_libO7_OnVideoRewardedAdShown()!", e);
            }
        }
    }

    @Override
    public void onAdClicked(O7AdInfo o7AdInfo)
    {
        Logger.debug(TAG, "TTFB USE_O7_ADS_LIBRARY onAdClicked=" + o7AdInfo.getAdType());
        Logger.debug(TAG, "TTFB USE_O7_ADS_LIBRARY onAdClicked=" + o7AdInfo.getAdapter());
    }

    // O7 Soft Callback listener

    @Override
    public void softPause(O7AdInfo o7AdInfo)
    {
        Logger.debug(TAG, "TTFB USE_O7_ADS_LIBRARY softPause=" + o7AdInfo.getAdType());
        Logger.debug(TAG, "TTFB USE_O7_ADS_LIBRARY softPause=" + o7AdInfo.getAdapter());
    }

    @Override
    public void softResume(O7AdInfo o7AdInfo)
    {
        Logger.debug(TAG, "TTFB USE_O7_ADS_LIBRARY softResume=" + o7AdInfo.getAdType());
        Logger.debug(TAG, "TTFB USE_O7_ADS_LIBRARY softResume=" + o7AdInfo.getAdapter());
    }

    private void registerAdProviders(Context context)
    {
        // Called from onCreate before O7Ads.init, so the library has its adapter set when it
        // initializes.
        Set<BaseAdapter> adProviderSet = O7Ads.getAdapters(context);

        O7Ads.registerProviders(adProviderSet);
    }

    // Used for debugging purposes

    private void setDebugPreferences(Context context) {

        // Returns early until onCreate has obtained all three ad objects.
        if (mRewardedAds == null || mInterstitialAds == null || mBannerAds == null) {
            return;
        }

        // set ManualAdProvidersList for each ad
        String manualAdProvider = AdsPreferenceUtil.readAdsWaterfallPreference(
                context,
                "clipProvidersManualList"
        );
        if (manualAdProvider != null){
            // A stored provider string becomes a one-item list; when no preference is stored, null
            // is passed. The same is done for each ad type with its own key.
            mRewardedAds.setManuallySelectedProviders( Arrays.asList(manualAdProvider) );
        }else{
            mRewardedAds.setManuallySelectedProviders( null );
        }

        manualAdProvider = AdsPreferenceUtil.readAdsWaterfallPreference(
                context,
                "interstitialProvidersManualList"
        );
        if (manualAdProvider != null) {
            mInterstitialAds.setManuallySelectedProviders(Arrays.asList(manualAdProvider));
        }else{
            mInterstitialAds.setManuallySelectedProviders(null);
        }

        manualAdProvider = AdsPreferenceUtil.readAdsWaterfallPreference(
                context,
                "bannerProvidersManualList"
        );
        if (manualAdProvider != null) {
            mBannerAds.setManuallySelectedProviders(Arrays.asList(manualAdProvider));
        }else{
            mBannerAds.setManuallySelectedProviders(null);
        }

        // set debug mode
        O7Ads.setDebugMode(AdsPreferenceUtil.isAdsPreferenceChecked(
                context,
                "debugMode"
        ));

        // set test mode
        O7Ads.setTestMode(AdsPreferenceUtil.isAdsPreferenceChecked(
                context,
                "adsInTestMode"
        ));
    }

    public void setIsLegacyAdsProviderForced() {
        // Requires main to have been set by onCreate.
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(main).edit();
        boolean isLegacyAdProvidersGridForced = isLegacyAdProvidersGridForced(main);
        // commit writes synchronously; USE_O7_ADS_LIBRARY is left unchanged until the next
        // onCreate reads the key.
        editor.putBoolean(KEY_IS_LEGACY_ADS_FORCED, isLegacyAdProvidersGridForced).commit();
        Logger.debug(TAG, "Grid is Legacy ADS SDK AdProviders Grid Forced: " + isLegacyAdProvidersGridForced);
    }

    private boolean isLegacyAdProvidersGridForced(final Context context) {
        try {
            // The periodic payload is used when the library returns one; otherwise the stored
            // "jsonResponse" grid is parsed.
            GridLegacyCheckPayload gridLegacyCheckPayload = Util.usePeriodicAdsOverGridAds(context, GridLegacyCheckPayload.class);
            if (gridLegacyCheckPayload == null) {
                gridLegacyCheckPayload = com.ixtenix.funnetworks.util.Util.JSONToObj(context, "jsonResponse", GridLegacyCheckPayload.class);
            } else {
                Logger.debug(TAG, "Periodic grid is newer than grid. Using its values");
            }

            // False when neither source gives a payload, or when reading or parsing throws
            // IOException in the catch below.
            return gridLegacyCheckPayload != null && gridLegacyCheckPayload.ad.legacyAdProvidersGridForced;
        } catch (IOException e) {
            // grid payload not found or not parsable
            return false;
        }
    }
}
