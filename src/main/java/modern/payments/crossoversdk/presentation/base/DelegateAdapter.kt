package modern.payments.crossoversdk.presentation.base

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * One kind of row of a [CompositeDelegateAdapter]: it says which items it shows, creates and binds
 * their holders, and gives each item an id and a content to compare when the list changes.
 */
abstract class DelegateAdapter {

    abstract fun isForViewType(item: Any): Boolean

    abstract fun itemId(item: Any): Any

    /**
     * Items are compared by equality unless an adapter knows better.
     */
    open fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem

    abstract fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder

    abstract fun onBindViewHolder(holder: RecyclerView.ViewHolder, items: List<Any>, position: Int)

    open fun onAttachedToWindow(holder: RecyclerView.ViewHolder) = Unit

    open fun onDetachedFromWindow(holder: RecyclerView.ViewHolder) = Unit

    open fun onRecycled(holder: RecyclerView.ViewHolder) = Unit
}
