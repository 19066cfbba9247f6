/*
 * A small cart stepper view. Call initialize once to wire the increase and decrease callbacks,
 * then call updateButtonState whenever the count changes. The count drives three things together:
 * the label text, whether the count group is shown, and the root width.
 */
package modern.payments.crossoversdk.presentation.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import modern.payments.crossoversdk.databinding.CoViewAddToCartButtonBinding
import modern.payments.crossoversdk.util.extension.dpToPx

internal class AddToCartButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * The layout is inflated into this view, and its fonts are applied before anything else
     * touches the binding.
     */
    private val binding: CoViewAddToCartButtonBinding =
        CoViewAddToCartButtonBinding.inflate(LayoutInflater.from(context), this).applyFonts()

    fun initialize(
        initialCount: Int?,
        hasShadow: Boolean = false,
        increaseAction: () -> Unit,
        decreaseAction: () -> Unit
    ) {
        // Elevation is only changed when a shadow is requested; otherwise the layout's own
        // elevation is kept.
        if (hasShadow) binding.coAddToCartRoot.elevation = SHADOW
        binding.coAddProductButton.setOnClickListener { increaseAction() }
        binding.coRemoveProductButton.setOnClickListener { decreaseAction() }

        // A null initial count is treated as zero, so the button starts collapsed with empty text.
        updateButtonState(initialCount ?: 0)
    }

    fun updateButtonState(newCount: Int) {
        // Zero or negative counts show no text: a count of 3 shows "3", while 0 or -1 shows
        // nothing, hides the count group and collapses the width.
        binding.coButtonText.text = if (newCount > 0) "$newCount" else ""
        binding.productCountGroup.visibility = if (newCount >= 1) View.VISIBLE else View.GONE
        // Expands to full width while items are in the cart, otherwise collapses to a 40dp button
        binding.coAddToCartRoot.updateLayoutParams<ViewGroup.LayoutParams> {
            width = if (newCount >= 1) {
                ViewGroup.LayoutParams.MATCH_PARENT
            } else {
                binding.coAddToCartRoot.context.dpToPx(40)
            }
        }
    }
}
