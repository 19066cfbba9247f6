/*
 * Gives both the error title and the subtitle the SDK semibold typeface and returns the binding
 * for chaining after inflate.
 */
@file:JvmName("ErrorViewKt")

package modern.payments.crossoversdk.presentation.view

import modern.payments.crossoversdk.databinding.CoErrorViewBinding
import modern.payments.crossoversdk.presentation.base.SdkTypefaceProvider

internal fun CoErrorViewBinding.applyFonts() = apply {
    coSlfpActvTitle.typeface = SdkTypefaceProvider.semibold
    coSlfpActvSubtitle.typeface = SdkTypefaceProvider.semibold
}
