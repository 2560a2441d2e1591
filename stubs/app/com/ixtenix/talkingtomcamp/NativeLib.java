package com.ixtenix.talkingtomcamp;

import android.util.Log;

/**
 * Stand-in for the game's native library: it logs each call the game receives under the tag
 * "NativeLib", so what arrived can be read.
 */
public class NativeLib {

    private static final String TAG = "NativeLib";

    public static void native_NativeLib_IAP_SendEventToApp(int eventId, String data) {
        Log.i(TAG, "IAP_SendEventToApp " + eventId + " " + data);
    }

    public static void native_libO7_RewardedVideoAdReady() {
        Log.i(TAG, "RewardedVideoAdReady");
    }

    public static void native_libO7_OnVideoRewardedAdShown(boolean isReward, String providerId) {
        Log.i(TAG, "OnVideoRewardedAdShown " + isReward + " " + providerId);
    }
}
