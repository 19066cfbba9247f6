/*
 * Shows payment cards and an insufficient-balance header row in one RecyclerView. The kind of each
 * item picks a view type id. onCreateViewHolder inflates the matching binding, applies fonts and
 * builds the holder for that id. onBindViewHolder then casts the holder back using the same item
 * kind and binds it. Card holders receive the click callback passed to this adapter.
 */
package modern.payments.clientBle.presentation.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import modern.payments.clientBle.databinding.ClientBleItemInsufficientBalanceHeaderBinding
import modern.payments.clientBle.databinding.ClientBleRvItemPayModeBindingCardBinding
import modern.payments.clientBle.domain.model.response.ListTokensModel
import modern.payments.clientBle.presentation.model.PaymentCardListItem
import modern.payments.clientBle.presentation.util.extension.applyFonts

/**
 * Adapter for displaying a list of bank cards for payment method selection.
 * @param onClick Callback invoked when a card is clicked. Provides the selected card model.
 */
internal class PaymentCardListAdapter(
    private val onClick: (ListTokensModel.PaymentTool) -> Unit
) : ListAdapter<PaymentCardListItem, RecyclerView.ViewHolder>(PaymentCardDiffCallback()) {

    /**
     * The when has no else branch because it covers both item kinds. A new item kind needs a view
     * type here and branches in both other overrides.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is PaymentCardListItem.Card -> VIEW_TYPE_CARD
        PaymentCardListItem.InsufficientBalanceHeader -> VIEW_TYPE_HEADER
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            VIEW_TYPE_CARD -> {
                val itemBinding = ClientBleRvItemPayModeBindingCardBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ).applyFonts()

                PaymentCardViewHolder(
                    binding = itemBinding,
                    onClick = onClick
                )
            }

            VIEW_TYPE_HEADER -> {
                val headerBinding = ClientBleItemInsufficientBalanceHeaderBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ).applyFonts()
                InsufficientBalanceHeaderViewHolder(headerBinding)
            }

            else -> error("Unknown viewType")
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The casts rely on getItemViewType having chosen this holder's type for the same
        // position. A mismatch throws ClassCastException.
        when (val item = getItem(position)) {
            is PaymentCardListItem.Card -> (holder as PaymentCardViewHolder).bind(
                paymentCard = item.data,
                enabled = item.enabled
            )
            PaymentCardListItem.InsufficientBalanceHeader -> (holder as InsufficientBalanceHeaderViewHolder).bind()
        }
    }

    companion object {
        /**
         * These ids only need to differ from each other, because they route each item kind to its
         * holder.
         */
        private const val VIEW_TYPE_CARD = 1
        private const val VIEW_TYPE_HEADER = 2
    }
}
