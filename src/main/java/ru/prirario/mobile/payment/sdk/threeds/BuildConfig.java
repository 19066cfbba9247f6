package ru.prirario.mobile.payment.sdk.threeds;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "ru.prirario.mobile.payment.sdk.threeds";
    public static final String BUILD_TYPE = "release";
    public static final boolean IS_DISABLE_SCREENSHOTS = false;
    public static final String DATA_VERSION = "1.1";
    public static final String PROTOCOL_VERSION = "2.1.0";
    public static final String ACTIVE_PROTOCOL_VERSIONS = "2.1.0";
    public static final String SDK_THREEDS_VERSION_NUMBER = "local-dev-threeds";
    public static final String SDK_REFERENCE_NUMBER = "3DS_LOA_SDK_BPBT_020100_00231";
    public static final int TIME_OUT = 5;
    public static final boolean IS_AUTORUN_TEST = true;
    public static final boolean IS_TEST_PLATFORM = true;
    public static final boolean SECURITY_CHECKING = true;
}
