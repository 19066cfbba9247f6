/*
 * Wraps the inflated pay button layout in a FrameLayout. The constructor forwards debounced taps
 * to a callback that is registered later through setOnClickCallback, so taps made before
 * registration are dropped. setUp writes the price label, and showLoading swaps that label for a
 * progress indicator.
 */
package ru.selranex.dgismobile.gassdk.ui.gasorder.bonuses.loyalty

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.core.view.isInvisible
import androidx.core.view.isVisible

import ru.selranex.dgismobile.gassdk.ui.R
import ru.selranex.dgismobile.gassdk.ui.databinding.SdkGasLoyaltyPayButtonViewBinding
import ru.selranex.dgismobile.gassdk.ui.utils.toMoneyString
import ru.selranex.dgismobile.gassdk.ui.utils.extensions.clickWithDebounce

class PayButtonView : FrameLayout {

    private var buttonUseBonusState = false

    private var clickCallback: PayButtonCallback? = null

    private val binding: SdkGasLoyaltyPayButtonViewBinding
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {

        binding = SdkGasLoyaltyPayButtonViewBinding.inflate(LayoutInflater.from(context), this)
        with(binding) {
            sdkGasLoyaltyPayButton.clickWithDebounce {
                clickCallback?.onClick()
            }
        }
    }

    fun setOnClickCallback(callback: PayButtonCallback) {
        clickCallback = callback
    }

    /**
     * Shows finalPrice when it is present and falls back to originalPrice when it is null; both
     * use the same formatted pay string.
     */
    fun setUp(finalPrice: Double?, originalPrice: Double, useBonuses: Boolean) {
        buttonUseBonusState = useBonuses
        finalPrice?.let {
            binding.sdkGasLoyaltyPayButtonText.text = context.getString(R.string.sdk_gas_pay_money, finalPrice.toMoneyString())
        } ?: run {
            binding.sdkGasLoyaltyPayButtonText.text = context.getString(R.string.sdk_gas_pay_money, originalPrice.toMoneyString())
        }
    }

    /**
     * isInvisible keeps the label's space in the layout while the progress indicator shows, and
     * taps are blocked until loading ends.
     */
    fun showLoading(show: Boolean) {
        binding.sdkGasPayProgress.isVisible = show
        binding.sdkGasLoyaltyPayButton.isClickable = !show
        binding.sdkGasLoyaltyPayButtonText.isInvisible = show
    }

    interface PayButtonCallback {

        fun onClick()
    }
}
