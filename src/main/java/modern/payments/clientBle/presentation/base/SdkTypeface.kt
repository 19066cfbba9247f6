/*
 * Holds the SDK's main and semibold typefaces process-wide; both stay null until setTypeface
 * stores them from a BleSdkConfig.SdkTypeface.
 */
package modern.payments.clientBle.presentation.base

import android.graphics.Typeface
import modern.payments.clientBle.api.BleSdkConfig

object SdkTypeface {
    var main: Typeface? = null
        private set
    var semibold: Typeface? = null
        private set

    fun setTypeface(typeface: BleSdkConfig.SdkTypeface) {
        main = typeface.main
        semibold = typeface.semibold
    }
}
