package org.qt.core;

/** Input settings shared by the Qt views. */
public class QtInputCommon {

    private static boolean sDisableFullscreenSIP = false;

    public static boolean getDisableFullscreenSIP() {
        return sDisableFullscreenSIP;
    }

    public static void setDisableFullscreenSIP(boolean disable) {
        sDisableFullscreenSIP = disable;
    }
}
