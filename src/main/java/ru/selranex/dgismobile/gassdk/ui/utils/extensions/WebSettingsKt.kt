package ru.selranex.dgismobile.gassdk.ui.utils.extensions

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.webkit.WebView

import y1.a_2
import y1.b_2

@SuppressLint("WrongConstant", "InlinedApi")
fun WebView.setDarkMode() {
    // The WebView settings change only when this check passes; otherwise they are left as they
    // are.
    val isSupported = b_2.a("FORCE_DARK")
    if (isSupported) {
        val isLightTheme =
            resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        // Any other night-mode value matches no branch and leaves the setting unchanged.
        when (isLightTheme) {
            // 0 = force dark off
            Configuration.UI_MODE_NIGHT_UNDEFINED, Configuration.UI_MODE_NIGHT_NO -> a_2.b(
                settings,
                0
            )
            // 2 = force dark on
            Configuration.UI_MODE_NIGHT_YES -> a_2.b(
                settings,
                2
            )
        }
    }
}
