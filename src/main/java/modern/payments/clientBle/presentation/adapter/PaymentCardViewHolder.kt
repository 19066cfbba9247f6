/*
 * Fills one card row with the amount text, the card name and a logo loaded through a proxy url. It
 * also sets the checkbox and balance visibility. The adapter calls bind for each card row and
 * passes whether the row can be selected. Disabled rows hide the checkbox and turn off the root
 * view.
 */
package modern.payments.clientBle.presentation.adapter

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import coil.load

import modern.payments.clientBle.R
import modern.payments.clientBle.databinding.ClientBleRvItemPayModeBindingCardBinding
import modern.payments.clientBle.domain.model.response.ListTokensModel
import modern.payments.clientBle.presentation.util.extension.getAmountText
import modern.payments.clientBle.presentation.util.extension.getCardName
import modern.payments.clientBle.presentation.util.extension.toProxyUrl

/**
 * ViewHolder for a single bank card item.
 * @param binding The view binding
 * @param onClick the card click callback
 */
internal class PaymentCardViewHolder(
        private val binding: ClientBleRvItemPayModeBindingCardBinding,
        private val onClick: (ListTokensModel.PaymentTool) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(paymentCard: ListTokensModel.PaymentTool, enabled: Boolean) {
        with(binding) {
            clientBleCbilscTvTitle.text = paymentCard.amountData.getAmountText(itemView.context)
            clientBleCbilscTvSubtitle.text = paymentCard.getCardName(itemView.context)

            // Only enabled rows set the check state and attach a click listener that passes this
            // card to onClick. A null priorityCard counts as unchecked.
            if (enabled) {
                clientBleCbripmbcCbRoundCheckbox.isChecked = paymentCard.priorityCard == true
                itemView.setOnClickListener {
                    onClick(paymentCard)
                }
            }
            clientBleCbripmbcCbRoundCheckbox.visibility = if (enabled) {
                View.VISIBLE
            } else {
                View.GONE
            }
            root.isEnabled = enabled

            clientBleCbilscIvCardIcon.load(
                paymentCard.cardLogoUrl?.toProxyUrl(),
            ) {
                // One drawable serves both as the placeholder while loading and as the image shown
                // on failure.
                R.drawable.client_ble_ic_card_preview.let {
                    placeholder(it)
                    error(it)
                }
            }

            // When balanceVisible is true, the dots mask is hidden and the amount is shown. When
            // it is false or null, the mask shows and the amount becomes INVISIBLE, so it still
            // takes up space.
            clientBleCbfpmDotsMask.visibility = when (paymentCard.balanceVisible) {
                true -> View.GONE
                else -> View.VISIBLE
            }

            clientBleCbilscTvTitle.visibility = when (paymentCard.balanceVisible) {
                true -> View.VISIBLE
                else -> View.INVISIBLE
            }
        }
    }
}
