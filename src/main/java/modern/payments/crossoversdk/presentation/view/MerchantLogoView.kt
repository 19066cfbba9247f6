/*
 * Shows a merchant's logo image loaded from a URL, together with a text label holding a short form
 * of the merchant's name. The layout is inflated into this view and its label font is set as soon
 * as the view is built. Each call to setup then starts the image load and refills the label.
 */
package modern.payments.crossoversdk.presentation.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import java.util.Locale
import modern.payments.crossoversdk.R
import modern.payments.crossoversdk.databinding.CoMerchantLogoViewBinding
import modern.payments.crossoversdk.util.extension.loadExternalUrl

internal class MerchantLogoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val binding =
        CoMerchantLogoViewBinding.inflate(LayoutInflater.from(context), this).apply {
            applyFonts()
        }

    // Up to two upper-case letters; with fewer than two, the first two characters upper-cased.
    private fun String.toShortName(): String =
        runCatching {
            // For example, "Coffee House" yields "CH", while "Zed" has one capital letter and so
            // yields "ZE" from its first two characters; any exception becomes an empty string.
            filter { it.isUpperCase() }
                .take(2)
                .let { initials ->
                    if (initials.length < 2) take(2).uppercase(Locale.ROOT) else initials
                }
        }
            .getOrDefault("")

    fun setup(
        logoUrl: String?,
        name: String?,
    ) {
        // The same drawable resource fills both drawable arguments, and the two callbacks make the
        // label visible or gone, so whether the short name shows depends on which callback the
        // loader invokes.
        binding.coMerchantIcon.loadExternalUrl(
            logoUrl,
            R.drawable.co_shape_white_round_20,
            R.drawable.co_shape_white_round_20,
            { binding.coLogoText.visibility = VISIBLE },
            { binding.coLogoText.visibility = GONE },
        )
        // A null name leaves the label empty.
        binding.coLogoText.text = name?.toShortName() ?: ""
    }
}
