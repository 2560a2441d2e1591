package com.ixtenix.ads.utils;

import android.content.Context;

import java.io.File;
import java.io.IOException;

/**
 * Stand-in for the ad library's utilities: the periodic grid stored in the app's files, when it is
 * newer than the grid ("jsonResponse"); else null.
 */
public class Util {

    public static <T> T usePeriodicAdsOverGridAds(Context context, Class<T> type) throws IOException {
        File periodic = new File(context.getFilesDir(), "periodicJsonResponse");
        File grid = new File(context.getFilesDir(), "jsonResponse");
        if (!periodic.exists() || periodic.lastModified() < grid.lastModified()) {
            return null;
        }
        return com.ixtenix.funnetworks.util.Util.JSONToObj(context, periodic.getName(), type);
    }
}
