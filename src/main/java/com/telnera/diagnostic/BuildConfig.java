package com.telnera.diagnostic;

public final class BuildConfig {
    public static final String APPLICATION_ID = "com.telnera.mobile.diagnostic.mdmaxplus";
    public static final String BRAND_ID = "maxplus";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String FLAVOR = "maxplus";
    public static final boolean IS_HERMES_ENABLED = true;
    public static final boolean IS_NEW_ARCHITECTURE_ENABLED = true;
    public static final int VERSION_CODE = 37;
    public static final String VERSION_NAME = "1.1.4";
}
