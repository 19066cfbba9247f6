package ru.selranex.generated;

import android.os.Build;

/**
 * Facts of the build the app runs as. The native libraries are packed per ABI; the name of the
 * ABI-suffixed one is taken from the device's preferred ABI.
 */
public final class AppVersion {

    private AppVersion() {
    }

    /** The device's preferred ABI, e.g. "arm64-v8a"; "" when the platform names none. */
    public static String currentABI() {
        String[] abis = Build.SUPPORTED_ABIS;
        return abis != null && abis.length > 0 && abis[0] != null ? abis[0] : "";
    }
}
