package modern.payments.crossoversdk.presentation.model

import modern.payments.crossoversdk.presentation.base.DelegateAdapter

/**
 * The delegates of a composite adapter and the items it shows. A view type is the index of the
 * delegate that shows the item.
 */
internal data class AdaptersState(
    val adapters: List<DelegateAdapter>,
    val data: List<Any> = emptyList(),
) {

    fun getAdapterPosition(itemPosition: Int): Int {
        val item = data[itemPosition]
        val index = adapters.indexOfFirst { it.isForViewType(item) }
        if (index == -1) throw IllegalStateException("No delegate adapter for $item")
        return index
    }

    fun getAdapter(viewType: Int): DelegateAdapter = adapters[viewType]
}
