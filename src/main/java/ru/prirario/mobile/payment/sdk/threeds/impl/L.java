package ru.prirario.mobile.payment.sdk.threeds.impl;

import android.util.Log;

/**
 * The SDK's debug log: one line per call, "method: message", under the caller's tag.
 */
final class L {

    private L() {
    }

    static void SHOW_MESSAGE(String tag, String method, String message) {
        Log.d(tag, method + ": " + message);
    }
}
