/*
 * Shows the payment choices (SberPay, Google Pay, saved cards and an add-card entry) in a
 * RecyclerView, choosing a layout for each PaymentVariantUI subtype and binding it through one
 * shared holder base. Assigning paymentVariants, isInEditMode or cardsIdInRemoval replaces the
 * stored value and redraws every row, and the holders read these fields while binding or at tap
 * time. A row tap reaches onClickListener only outside edit mode, and the remove button on card
 * rows calls onRemoveClickListener. The checked icon compares each row with the variant given at
 * construction, which stays fixed for the adapter's life.
 */
package ru.selranex.dgismobile.gassdk.ui.gasorder.payment.variants

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import ru.selranex.dgismobile.gassdk.core.models.payment.card.PaymentCardType
import ru.selranex.dgismobile.gassdk.ui.R
import ru.selranex.dgismobile.gassdk.ui.databinding.SdkGasPaymentVariantAddItemBinding
import ru.selranex.dgismobile.gassdk.ui.databinding.SdkGasPaymentVariantCardItemBinding
import ru.selranex.dgismobile.gassdk.ui.databinding.SdkGasPaymentVariantGoogleItemBinding
import ru.selranex.dgismobile.gassdk.ui.databinding.SdkGasPaymentVariantSberItemBinding
import ru.selranex.dgismobile.gassdk.ui.utils.CardUtils
import ru.selranex.dgismobile.gassdk.ui.utils.extensions.clickWithDebounce

class PaymentVariantsAdapter(
    private val currentPaymentVariantUI: PaymentVariantUI?,
    private val onClickListener: (PaymentVariantUI) -> Unit,
    private val onRemoveClickListener: (PaymentVariantUI.CardUI) -> Unit
) : RecyclerView.Adapter<PaymentVariantsAdapter.BasePaymentVariantHolder>() {

    /**
     * When true, row taps are ignored and card rows hide the check icon, showing the remove button
     * or the progress spinner instead.
     */
    var isInEditMode: Boolean = false
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Ids of cards being removed; a card row whose id is in this list shows the progress spinner,
     * in either mode.
     */
    var cardsIdInRemoval: List<String> = listOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    var paymentVariants: List<PaymentVariantUI> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int = paymentVariants.size

    /**
     * The when has no else branch, so it compiles only while it covers every subtype; a new
     * PaymentVariantUI subtype must be mapped here.
     */
    override fun getItemViewType(position: Int): Int {
        return when (paymentVariants[position]) {
            is PaymentVariantUI.SberPayUI -> SBER_PAY_VARIANT
            is PaymentVariantUI.CardUI -> CARD_VARIANT
            is PaymentVariantUI.AddCardUI -> ADD_CARD_VARIANT
            is PaymentVariantUI.GooglePayUI -> GOOGLE_PAY_VARIANT
        }
    }

    override fun onBindViewHolder(holder: BasePaymentVariantHolder, position: Int) {
        holder.bind(paymentVariants[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BasePaymentVariantHolder {
        // These flags are read from the list as it is when the holder is created; bind never
        // changes the discount views.
        val isVisaPromoExists = paymentVariants.any { it is PaymentVariantUI.AddCardUI && it.visaPromoExists }
        val hasVisaCards = paymentVariants.filterIsInstance<PaymentVariantUI.CardUI>().any { it.type == PaymentCardType.VISA }
        return when (viewType) {
            SBER_PAY_VARIANT -> {
                SdkGasPaymentVariantSberItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ).apply {
                    sdkGasDiscount.root.isVisible = isVisaPromoExists
                }.let { SberVariantViewHolder(it) }
            }

            GOOGLE_PAY_VARIANT -> {
                SdkGasPaymentVariantGoogleItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ).apply {
                    sdkGasDiscount.root.isVisible = isVisaPromoExists
                }.let { GoogleVariantViewHolder(it) }
            }

            CARD_VARIANT -> {
                SdkGasPaymentVariantCardItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ).let { CardVariantViewHolder(it) }
            }

            else -> {
                // ADD_CARD_VARIANT and any unmatched view type end up here.
                SdkGasPaymentVariantAddItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ).apply {
                    // Example: with a promo on the add-card item and one VISA card in the list,
                    // the badge is hidden; with no VISA card, it is shown.
                    sdkGasDiscount.root.isVisible = isVisaPromoExists && !hasVisaCards
                }.let { AddCardVariantViewHolder(it) }
            }
        }
    }

    /**
     * Inner so it can read the adapter's mode flag, its listeners and the current variant.
     */
    abstract inner class BasePaymentVariantHolder(private val view: View) :
        RecyclerView.ViewHolder(view) {
        open fun bind(variant: PaymentVariantUI) {
            // isInEditMode is checked when the tap happens rather than at bind time, so a mode
            // change takes effect even on rows that have not been rebound.
            view.clickWithDebounce {
                if (!isInEditMode) {
                    onClickListener(variant)
                }
            }
        }

        /**
         * Uses ==, so a null current variant leaves every row unchecked.
         */
        protected fun setChecked(variant: PaymentVariantUI, view: ImageView) {
            view.setImageResource(
                if (variant == currentPaymentVariantUI) {
                    R.drawable.sdk_gas_ic_payment_checked
                } else {
                    R.drawable.sdk_gas_ic_payment_unchecked
                }
            )
        }
    }

    inner class SberVariantViewHolder(
        private val binding: SdkGasPaymentVariantSberItemBinding
    ) : BasePaymentVariantHolder(binding.root) {
        override fun bind(variant: PaymentVariantUI) {
            super.bind(variant)

            setChecked(variant, binding.sdkGasSelected)
        }
    }

    inner class GoogleVariantViewHolder(
        private val binding: SdkGasPaymentVariantGoogleItemBinding
    ) : BasePaymentVariantHolder(binding.root) {
        override fun bind(variant: PaymentVariantUI) {
            super.bind(variant)

            setChecked(variant, binding.sdkGasSelected)
        }
    }

    /**
     * It has no bind override, so a tap just forwards the AddCardUI item to onClickListener.
     */
    inner class AddCardVariantViewHolder(
        private val binding: SdkGasPaymentVariantAddItemBinding
    ) : BasePaymentVariantHolder(binding.root)

    inner class CardVariantViewHolder(
        private val binding: SdkGasPaymentVariantCardItemBinding
    ) : BasePaymentVariantHolder(binding.root) {
        override fun bind(variant: PaymentVariantUI) {
            super.bind(variant)

            (variant as PaymentVariantUI.CardUI).apply {
                setChecked(variant, binding.sdkGasSelected)

                binding.sdkGasPaymentImage.apply {
                    val resId = CardUtils.getIconRes(type)
                    setImageResource(resId)
                    isVisible = true
                }

                // For a number ending in "1234" this gives "1234"; a number shorter than four
                // characters is kept whole.
                val cardName = number.takeLast(LAST_CARD_DIGITS_AMOUNT)

                binding.sdkGasPaymentText.text = binding.root.context.getString(
                    R.string.sdk_gas_payment_variant_card_name,
                    binding.root.context.getString(CardUtils.getNameRes(this@apply.type)),
                    cardName
                )

                // A null or blank subtitle hides the hint line.
                val description = subtitle ?: ""
                binding.sdkGasPaymentHint.text = description
                binding.sdkGasPaymentHint.isVisible = description.isNotBlank()

                // The listener is set on every bind, even while the button is hidden.
                binding.sdkGasRemove.clickWithDebounce {
                    onRemoveClickListener(this)
                }

                // Every branch sets all three views, because a recycled holder keeps whatever
                // visibility its previous row left behind.
                if(isInEditMode) {
                    binding.sdkGasSelected.isVisible = false
                    if(cardsIdInRemoval.contains(id)) {
                        binding.sdkGasRemove.isVisible = false
                        binding.sdkGasProgress.isVisible = true
                    } else {
                        binding.sdkGasRemove.isVisible = true
                        binding.sdkGasProgress.isVisible = false
                    }
                } else {
                    if(cardsIdInRemoval.contains(id)) {
                        binding.sdkGasSelected.isVisible = false
                        binding.sdkGasRemove.isVisible = false
                        binding.sdkGasProgress.isVisible = true
                    } else {
                        binding.sdkGasSelected.isVisible = true
                        binding.sdkGasRemove.isVisible = false
                        binding.sdkGasProgress.isVisible = false
                    }
                }
            }
        }
    }

    companion object {
        /**
         * View type ids; they must stay distinct for getItemViewType and onCreateViewHolder to
         * agree.
         */
        private const val SBER_PAY_VARIANT = 0
        private const val GOOGLE_PAY_VARIANT = 1
        private const val CARD_VARIANT = 2
        private const val ADD_CARD_VARIANT = 3

        private const val LAST_CARD_DIGITS_AMOUNT = 4
    }
}
