/*
 * Groups the main and semibold typefaces into one value.
 */
package modern.payments.crossoversdk.api

import android.graphics.Typeface

data class COSdkTypeface(
    val main: Typeface,
    val semibold: Typeface,
)
