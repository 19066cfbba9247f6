package ru.melrano.sdakit.paylibnative.ui.widgets.paymentways.adapter

import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.recyclerview.widget.RecyclerView

/**
 * One line of the list of payment ways; [select] makes it the way the payment goes.
 */
internal data class PaymentWayItem(
    val key: String,
    val title: String,
    val isSelected: Boolean,
    val select: () -> Unit,
)

/**
 * The payment ways as checkable lines; a click selects the line's way, then tells [onItemClick].
 */
internal class PaymentWaysAdapter(
    private val onItemClick: () -> Unit,
) : RecyclerView.Adapter<PaymentWaysAdapter.ViewHolder>() {

    private var items: List<PaymentWayItem> = emptyList()

    fun setItems(items: List<PaymentWayItem>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        CheckedTextView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.view.text = item.title
        holder.view.isChecked = item.isSelected
        holder.view.setOnClickListener {
            item.select()
            onItemClick()
        }
    }

    override fun getItemCount() = items.size

    internal class ViewHolder(val view: CheckedTextView) : RecyclerView.ViewHolder(view)
}
