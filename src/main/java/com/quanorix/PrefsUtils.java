package com.quanorix;

import android.content.Context;

/**
 * The loader's values in the private Constants.sharePrefsName preferences.
 */
public class PrefsUtils {

    public static String getString(Context context, String key) {
        return context.getSharedPreferences(Constants.sharePrefsName, Context.MODE_PRIVATE).getString(key, "");
    }

    public static void putString(Context context, String key, String value) {
        context.getSharedPreferences(Constants.sharePrefsName, Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }
}
