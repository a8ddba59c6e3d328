package com.dev.idap.tevu_darzelis;

public final class BuildConfig {
    public static final String APPLICATION_ID = "lt.tevu_darzelis";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String VERSION_NAME = "1.1.11";
    public static final int VERSION_CODE = 14;
}
