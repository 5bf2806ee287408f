package com.weltafen.agmm.agent;

public final class BuildConfig {
    public static final String APPLICATION_ID = "com.weltafen.agmm.agent";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String HUB_URL = "https://hub.example/app";
    public static final int VERSION_CODE = 10;
    public static final String VERSION_NAME = "0.1.10";
}
