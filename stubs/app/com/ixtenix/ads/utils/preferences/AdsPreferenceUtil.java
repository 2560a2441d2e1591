package com.ixtenix.ads.utils.preferences;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Stand-in for the ad library's debug settings, read from the app's default preferences.
 */
public class AdsPreferenceUtil {

    public static String readAdsWaterfallPreference(Context context, String key) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, null);
    }

    public static boolean isAdsPreferenceChecked(Context context, String key) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, false);
    }
}
