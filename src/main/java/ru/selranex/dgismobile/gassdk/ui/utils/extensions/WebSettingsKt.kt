/*
 * Turns a WebView's force-dark setting on or off to match the app's night-mode configuration. It
 * does this only when the WebView implementation reports FORCE_DARK support.
 */
package ru.selranex.dgismobile.gassdk.ui.utils.extensions

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.webkit.WebView

import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewFeature

@SuppressLint("WrongConstant", "InlinedApi")
fun WebView.setDarkMode() {
    val isSupported = WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)
    if (isSupported) {
        // Masking keeps only the night-mode bits, so this holds the night mode, not a light flag.
        val isLightTheme =
            resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        // An undefined night mode is treated like a light theme.
        when (isLightTheme) {
            // 0 = force dark off
            Configuration.UI_MODE_NIGHT_UNDEFINED, Configuration.UI_MODE_NIGHT_NO -> WebSettingsCompat.setForceDark(
                settings,
                0
            )
            // 2 = force dark on
            Configuration.UI_MODE_NIGHT_YES -> WebSettingsCompat.setForceDark(
                settings,
                2
            )
        }
    }
}
