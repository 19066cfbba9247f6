/*
 * Static entry points for speech recognition that all do nothing or report it unavailable: both
 * availability checks and startRecognition return false, supportedLanguages returns null, and the
 * other two are empty.
 */
package ru.selranex.hms;

import android.app.Activity;

import java.util.List;

public class HmsAsrLauncher {
    public static void reRequestLanguages(Activity activity) {}

    public static boolean isApiAvailable(Activity activity) {
        return false;
    }

    public static boolean isServiceAvailableOnline(Activity activity) {
        return false;
    }

    public static List<String> supportedLanguages(Activity activity) {
        return null;
    }

    public static void warmUp(Activity activity) {}

    public static boolean startRecognition(Activity activity, String language, String prompt) {
        return false;
    }
}
