/*
 * Sets the SDK semibold typeface on the comment text and returns the binding, so it chains after
 * inflate.
 */
@file:JvmName("CommentButtonKt")

package modern.payments.crossoversdk.presentation.view

import modern.payments.crossoversdk.databinding.CoCommentButtonViewBinding
import modern.payments.crossoversdk.presentation.base.SdkTypefaceProvider

internal fun CoCommentButtonViewBinding.applyFonts() = apply {
    coOrderComment.typeface = SdkTypefaceProvider.semibold
}
