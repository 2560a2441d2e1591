package com.quanorix;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

/**
 * The SDK needs the app id, app key and channel from the manifest's meta-data.
 */
public class EnvironmentCheck {

    public static boolean isValid(Context context) {
        return !TextUtils.isEmpty(getMetaData(context, Constants.appIdMetaDataKey))
                && !TextUtils.isEmpty(getMetaData(context, Constants.appKeyMetaDataKey))
                && !TextUtils.isEmpty(getMetaData(context, Constants.channelMetaDataKey));
    }

    /**
     * The meta-data value as text ("" when missing); numeric values are kept by Android as numbers.
     */
    public static String getMetaData(Context context, String key) {
        try {
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            Object value = metaData == null ? null : metaData.get(key);
            return value == null ? "" : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
