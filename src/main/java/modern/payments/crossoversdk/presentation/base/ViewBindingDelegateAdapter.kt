package modern.payments.crossoversdk.presentation.base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * A [DelegateAdapter] whose rows are view bindings of one layout, inflated by [inflate]; the
 * subclass binds an item of type [T] to the binding and names the item's id.
 */
abstract class ViewBindingDelegateAdapter<T : Any, VB : ViewBinding>(
    private val inflate: (LayoutInflater, ViewGroup, Boolean) -> VB,
) : DelegateAdapter() {

    class BindingViewHolder<VB : ViewBinding>(val binding: VB) : RecyclerView.ViewHolder(binding.root)

    abstract fun VB.onBind(item: T)

    abstract fun T.getItemId(): Any

    /**
     * Runs once per created row, before its first bind.
     */
    open fun VB.onCreated() = Unit

    @Suppress("UNCHECKED_CAST")
    override fun itemId(item: Any): Any = (item as T).getItemId()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = inflate(LayoutInflater.from(parent.context), parent, false)
        binding.onCreated()
        return BindingViewHolder(binding)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, items: List<Any>, position: Int) {
        val binding = (holder as BindingViewHolder<VB>).binding
        binding.onBind(items[position] as T)
    }
}
