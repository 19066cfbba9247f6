/*
 * Bundles what a payment launch needs: the Android context, identifying strings, fonts, a light or
 * dark theme, and the callback that receives each BleSdkResult.
 */
package modern.payments.clientBle.api

import android.content.Context
import android.graphics.Typeface

data class BleSdkConfig(
    val context: Context,
    val apiKey: String,
    val appPackageName: String,
    val applicationName: String,
    val typeface: SdkTypeface,
    val theme: SdkTheme,
    val callBack: (BleSdkResult) -> Unit
) {
    enum class SdkTheme {
        Light,
        Dark
    }

    data class SdkTypeface(
        val main: Typeface,
        val semibold: Typeface
    )
}
