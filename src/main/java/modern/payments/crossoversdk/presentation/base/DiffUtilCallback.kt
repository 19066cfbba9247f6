package modern.payments.crossoversdk.presentation.base

import androidx.recyclerview.widget.DiffUtil
import modern.payments.crossoversdk.presentation.model.AdaptersState

/**
 * Compares two states of a [CompositeDelegateAdapter]: rows are the same item when one delegate
 * shows both and gives them the same id.
 */
internal class DiffUtilCallback(
    private val oldState: AdaptersState,
    private val newState: AdaptersState,
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldState.data.size

    override fun getNewListSize(): Int = newState.data.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldAdapter = oldState.getAdapterPosition(oldItemPosition)
        val newAdapter = newState.getAdapterPosition(newItemPosition)
        if (oldAdapter != newAdapter) return false
        val adapter = newState.getAdapter(newAdapter)
        return adapter.itemId(oldState.data[oldItemPosition]) == adapter.itemId(newState.data[newItemPosition])
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        newState.getAdapter(newState.getAdapterPosition(newItemPosition))
            .areContentsTheSame(oldState.data[oldItemPosition], newState.data[newItemPosition])
}
