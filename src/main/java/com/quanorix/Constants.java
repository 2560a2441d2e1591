/*
 * Holds the shared string constants for the loader code: keys for manifest metadata and shared
 * preferences, directory and jar names, and the fully qualified class and method names that the
 * bridge resolves by reflection inside the loaded jar. Loading the class also runs a static
 * initializer that builds a KeyHolder from the key field. Every field is a mutable public static,
 * so any caller can read or change it, and the change is seen by all later lookups.
 */
package com.quanorix;

public class Constants {

    private static String key = "CHANGEME";
    private static KeyHolder cipher;

    static {
        // Static initializers run in textual order, so key has already been assigned by the time
        // this block passes it to KeyHolder.
        cipher = new KeyHolder(key);
    }

    // hot update api
    public static String hotUpdateUrl = "https://api.hotupdate.example/hot-update";

    public static String httpMethod = "GET";


    public static String sdkJarName = "tracksdk_3.9.jar";

    // meta data
    public static String isFirstKey = "IsFrist";
    public static String appIdKey = "app_id";
    public static String appKeyKey = "app_key";
    public static String platformIdKey = "platform_id";
    public static String channelKey = "channel";
    public static String channelIdKey = "channel_id";
    public static String filenameKey = "filename";
    public static String storeNameKey = "store_name";
    // tools data
    public static String toolsDir = ".tools";
    public static String sdkJarFileName = "tracksdk_3.9.jar";

    /**
     * The bridge looks this class up with Class.forName and then gets loadClass from it, so
     * loadClass is called reflectively on the DexClassLoader instance.
     */
    public static String dexClassLoaderClassName = "dalvik.system.DexClassLoader";
    public static String loadClassMethodName = "loadClass";
    public static String trackSdkClassName = "com.track.sdk.TrackSDK";
    public static String trackGaClassName = "com.track.sdk.TrackGA";
    public static String googlePayManagerClassName = "com.track.sdk.api.GooglePayManager";
    public static String initMethodName = "init";

    public static String sharePrefsName = "MyShare";
    /**
     * Preference key whose stored value is the file name of the jar inside sdkRootDir that the
     * bridge loads.
     */
    public static String jarNameKey = "jar_name";
    public static String preJarNameKey = "pre_jar_name";
    /**
     * Subdirectory of the app's internal files directory. The bridge reads the jar from here and
     * also uses it as the optimized dex output directory.
     */
    public static String sdkRootDir = ".bradedex";
    public static String legacySdkJarName = "tracksdk_3.9.jar";

    public static String querySeparator = "?";
    public static String equalsSign = "=";
    public static String ampersand = "&";
    public static String webBrowsingActivityClassName = "com.track.sdk.browser.WebBrowsingActivity";
    public static String setProxyMethodName = "setProxy";
    public static String onCreateMethodName = "onCreate";
    public static String onResumeMethodName = "onResume";
    public static String onPauseMethodName = "onPause";
    public static String onStopMethodName = "onStop";
    public static String onDestroyMethodName = "onDestroy";
    public static String channelMetaDataKey = "BRADEDEX_CHANNEL";
    public static String appIdMetaDataKey = "BRADEDEX_APP_ID";
    public static String appKeyMetaDataKey = "BRADEDEX_APP_KEY";
}
