/*
 * Holds the SDK's main and semibold typefaces, both null until initialize copies them from a
 * COSdkTypeface; only initialize can change them.
 */
package modern.payments.crossoversdk.presentation.base

import android.graphics.Typeface
import modern.payments.crossoversdk.api.COSdkTypeface

internal object SdkTypefaceProvider {
    var main: Typeface? = null
        private set
    var semibold: Typeface? = null
        private set

    fun initialize(
        typeface: COSdkTypeface,
    ) {
        main = typeface.main
        semibold = typeface.semibold
    }
}
