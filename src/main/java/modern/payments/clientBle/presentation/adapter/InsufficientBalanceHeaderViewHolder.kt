package modern.payments.clientBle.presentation.adapter

import androidx.recyclerview.widget.RecyclerView

import modern.payments.clientBle.databinding.ClientBleItemInsufficientBalanceHeaderBinding

/**
 * Header row of the payment card list.
 */
internal class InsufficientBalanceHeaderViewHolder(
        binding: ClientBleItemInsufficientBalanceHeaderBinding
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * The header layout is static, so a bind has no per-item state to apply.
     */
    fun bind() {
        // Nothing to bind.
    }
}
