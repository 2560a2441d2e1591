package com.ixtenix.talkingtomcamp1;

public final class BuildConfig {
    public static final String APPLICATION_ID = "com.ixtenix.talkingtomcamp.bd";
    public static final boolean BUILD_FLAVOUR_CHINA = true;
    public static final String BUILD_TYPE = "rc";
    public static final boolean DEBUG = false;
    public static final String FLAVOR = "baiduoneNoadReleasebuildArmeabi";
    public static final String FLAVOR_architecture = "armeabi";
    public static final String FLAVOR_freePro = "noad";
    public static final String FLAVOR_gameexport = "releasebuild";
    public static final String FLAVOR_vendor = "baiduone";
    public static final boolean RC = true;
    public static final String STORE_GROUP = "chinageneral";
    public static final boolean USE_NATIVE_BILLING = true;
    public static final String VENDOR = "baiduone";
    public static final int VERSION_CODE = 82;
    public static final String VERSION_NAME = "1.6.8.79";
    public static final String freePro = "noad";
    public static final String vendor = "baiduone={dimension=vendor, versionCodeFactor=10, exportgroup=chinageneral, idExtension=.bd}";
}
