/*
 * Combines several delegate adapters in one RecyclerView adapter backed by an AdaptersState that
 * holds the adapters and the current item list. An item's view type is the value
 * getAdapterPosition returns for it, and getAdapter maps that value back to a delegate for every
 * callback. swapData diffs the old and new states, then installs the new state before dispatching
 * the updates.
 */
package modern.payments.crossoversdk.presentation.base

import android.view.ViewGroup
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import modern.payments.crossoversdk.presentation.model.AdaptersState

/**
 * Adapter to hold the list of [DelegateAdapter]s. Basically,
 * the main idea is to make it work like the group of Android
 * [RecyclerView.Adapter]s.
 */
internal open class CompositeDelegateAdapter(vararg adapters: DelegateAdapter) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    open var adapterState = AdaptersState(
        adapters = adapters.toList(),
    )

    override fun getItemCount(): Int {
        return adapterState.data.size
    }

    override fun getItemViewType(
        itemPosition: Int,
    ): Int {
        // This value doubles as the view type, so onCreateViewHolder and the holder callbacks can
        // find the same delegate again through holder.itemViewType.
        return adapterState.getAdapterPosition(itemPosition)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The delegate receives the whole item list plus the position, not a single item.
        adapterState.getAdapter(getItemViewType(position))
            .onBindViewHolder(
                holder = holder,
                items = adapterState.data,
                position = position,
            )
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder = adapterState.getAdapter(viewType)
        .onCreateViewHolder(
            parent = parent,
            viewType = viewType,
        )

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        adapterState.getAdapter(holder.itemViewType).onAttachedToWindow(holder)
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        adapterState.getAdapter(holder.itemViewType).onDetachedFromWindow(holder)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        adapterState.getAdapter(holder.itemViewType).onRecycled(holder)
    }

    /**
     * Use this function instead of standard [RecyclerView.Adapter] one to actualize items.
     *
     * @param data [List] of [Any] objects to swap.
     */
    open fun swapData(data: List<Any>) {
        val newAdapterState = adapterState.copy(
            data = data,
        )
        // Moves are detected, and the diff is computed against the previous state before that
        // state is replaced.
        val diffResult =
            DiffUtil.calculateDiff(
                DiffUtilCallback(
                    oldState = adapterState,
                    newState = newAdapterState,
                ),
                true,
            )
        // The new state must be in place before dispatching, because RecyclerView reads counts and
        // items from adapterState when it handles the notifications.
        adapterState = newAdapterState
        diffResult.dispatchUpdatesTo(AdapterListUpdateCallback(this))
    }
}
