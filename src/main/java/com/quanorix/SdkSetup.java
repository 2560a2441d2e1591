package com.quanorix;

import android.content.Context;

import java.io.File;

/**
 * Makes the folder the SDK jar is kept in.
 */
public class SdkSetup {

    public static void init(Context context) {
        getSdkDir(context).mkdirs();
    }

    public static File getSdkDir(Context context) {
        return new File(context.getFilesDir(), Constants.sdkRootDir);
    }
}
