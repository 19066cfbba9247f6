/*
 * A cart button that shows the product price, and once at least one item is added, also shows the
 * count and controls to remove items. initialize wires the click handlers and draws the
 * zero-quantity state. The view keeps no quantity of its own, so the caller must call
 * updateButtonState with each new quantity and price.
 */
package modern.payments.crossoversdk.presentation.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import modern.payments.crossoversdk.R
import modern.payments.crossoversdk.databinding.CoViewPdAddToCartButtonBinding
import modern.payments.crossoversdk.util.extension.formatToStringAmount

class PDAddToCartButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val binding =
        CoViewPdAddToCartButtonBinding.inflate(LayoutInflater.from(context), this).apply {
            applyFonts()
        }

    fun initialize(
        price: Long,
        increaseAction: () -> Unit,
        decreaseAction: () -> Unit,
    ) {
        // Both the whole button and the add control call increaseAction. The root is clickable
        // only while the quantity is 0, so a tap on the root makes the first add.
        binding.root.setOnClickListener {
            increaseAction()
        }

        binding.coAddProductButton.setOnClickListener {
            increaseAction()
        }

        binding.coRemoveProductButton.setOnClickListener {
            decreaseAction()
        }

        updateButtonState(0, price)
    }

    fun updateButtonState(
        quantity: Int,
        price: Long,
    ) {
        // A negative quantity is ignored, and the previous state stays on screen.
        if (quantity < 0) {
            return
        }
        binding.root.isClickable = quantity == 0
        binding.productCountGroup.visibility =
            if (quantity >= 1) {
                VISIBLE
            } else {
                GONE
            }

        binding.coButtonText.text =
            quantity
                .takeIf { count -> count > 0 }
                ?.toString()
                ?: ""

        // For a quantity of 2, the add-more string receives "2" and the formatted price; for 0,
        // only the formatted price goes into the add string.
        binding.coButtonText.text =
            if (quantity >= 1) {
                context.getString(
                    R.string.co_product_details_add_more_btn,
                    quantity.toString(),
                    price.formatToStringAmount(),
                )
            } else {
                context.getString(
                    R.string.co_product_details_add_btn,
                    price.formatToStringAmount(),
                )
            }
    }
}
