package sid.sdk.global.models

import java.util.Locale

/**
 * Where a partner link opens: the SDK's web screen or the system browser (the default).
 */
enum class SIDOpenInType {
    WEB_VIEW,
    BROWSER;

    companion object {
        fun from(value: String): SIDOpenInType =
            if (value.lowercase(Locale.ROOT).replace("_", "") == "webview") WEB_VIEW else BROWSER
    }
}
