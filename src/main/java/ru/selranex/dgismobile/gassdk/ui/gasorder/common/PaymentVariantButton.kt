/*
 * A payment option view that inflates its layout into itself and shows a logo, optional last card
 * digits, a divider and an optional badge. setBadge, setLoading and setupType each change only the
 * views they touch, so what is shown results from the calls made so far. setLoading swaps in a
 * loading logo and hides the digits but leaves the badge and divider untouched.
 */
package ru.selranex.dgismobile.gassdk.ui.gasorder.common

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import ru.selranex.dgismobile.gassdk.core.models.payment.PaymentVariant
import ru.selranex.dgismobile.gassdk.ui.R
import ru.selranex.dgismobile.gassdk.ui.databinding.SdkGasViewPaymentOptionBinding
import ru.selranex.dgismobile.gassdk.ui.utils.CardUtils

class PaymentVariantButton(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    companion object {
        /**
         * Count of trailing characters of the masked card number that are shown.
         */
        private const val SHOWN_DIGITS = 4
    }

    private val binding: SdkGasViewPaymentOptionBinding

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = SdkGasViewPaymentOptionBinding.inflate(inflater, this, true)
    }

    /**
     * Null hides the badge. Any other text, even an empty one, makes it visible.
     */
    fun setBadge(text: String?) {
        if (text == null) {
            binding.sdkGasPaymentOptionDiscount.visibility = View.GONE
        } else {
            binding.sdkGasPaymentOptionDiscount.text = text
            binding.sdkGasPaymentOptionDiscount.visibility = View.VISIBLE
        }
    }

    fun setLoading() {
        binding.sdkGasPaymentOptionLogo.setImageResource(R.drawable.sdk_gas_ic_payment_option_loading)
        binding.sdkGasPaymentOptionDigits.visibility = View.GONE
    }

    /**
     * For a null variant or any subtype other than these three, every view keeps its previous
     * state.
     */
    fun setupType(variant: PaymentVariant?) {
        if (variant is PaymentVariant.Card) {
            binding.sdkGasPaymentOptionsDivider.visibility = View.VISIBLE
            val logoRes = CardUtils.getIconRes(variant.cardType)
            binding.sdkGasPaymentOptionLogo.setImageResource(logoRes)
            // takeLast returns the whole string when it has fewer than four characters.
            binding.sdkGasPaymentOptionDigits.text =
                variant.maskedNumber.takeLast(SHOWN_DIGITS)
            binding.sdkGasPaymentOptionDigits.visibility = View.VISIBLE
        } else if (variant is PaymentVariant.SberPay) {
            binding.sdkGasPaymentOptionsDivider.visibility = View.GONE
            binding.sdkGasPaymentOptionLogo.setImageResource(R.drawable.sdk_gas_ic_sber_pay)
            binding.sdkGasPaymentOptionDigits.visibility = View.GONE
        } else if (variant is PaymentVariant.GooglePay) {
            binding.sdkGasPaymentOptionsDivider.visibility = View.GONE
            binding.sdkGasPaymentOptionLogo.setImageResource(R.drawable.sdk_gas_ic_google_pay)
            binding.sdkGasPaymentOptionDigits.visibility = View.GONE
        }
    }
}
