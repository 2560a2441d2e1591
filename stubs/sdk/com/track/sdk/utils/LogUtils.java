package com.track.sdk.utils;

import android.util.Log;

import java.util.Arrays;

/**
 * Part of the stand-in for the tracking and sign-in SDK: every call the SDK receives is logged
 * under the tag "TrackSDK" with its arguments.
 */
public class LogUtils {

    public static final String TAG = "TrackSDK";

    public static void setDebuggable(boolean debuggable) {
        call("setDebuggable", debuggable);
    }

    public static void call(String name, Object... args) {
        Log.i(TAG, name + " " + Arrays.deepToString(args));
    }
}
