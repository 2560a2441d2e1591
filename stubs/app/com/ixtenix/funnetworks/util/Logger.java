package com.ixtenix.funnetworks.util;

import android.util.Log;

/**
 * Stand-in for the framework's logger: writes to the Android log.
 */
public class Logger {

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void warning(String message) {
        Log.w("Logger", message);
    }

    public static void error(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }
}
