package ru.melrano.sdakit.messages.presentation.adapters

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * A list of rows, each showing the text of its item; [submit] replaces the items.
 */
internal class TextRowsAdapter<T>(private val textOf: (T) -> String?) : RecyclerView.Adapter<TextRowsAdapter.Row>() {

    private var items: List<T> = emptyList()

    fun submit(newItems: List<T>) {
        items = newItems
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Row = Row(TextView(parent.context))

    override fun onBindViewHolder(holder: Row, position: Int) {
        holder.text.text = textOf(items[position]).orEmpty()
    }

    class Row(val text: TextView) : RecyclerView.ViewHolder(text)
}
