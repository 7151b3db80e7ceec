package com.oblatec.paradeofhearts;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.oblatec.paradeofhearts";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "production";
    public static final int VERSION_CODE = 23;
    public static final String VERSION_NAME = "1.1.23";
    public static final String BaseUrl = "https://backend.example/";
    public static final String HeaderAccept = "application/vnd.p3.v1+json";
    public static final String HeaderContentType = "application/json";
}
