package ru.melrano.sdakit.tray.presentation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import ru.melrano.sdakit.tray.R
import ru.melrano.sdakit.tray.data.TrayItem
import ru.melrano.sdakit.tray.databinding.StarosViewTrayItemBinding
import ru.melrano.sdakit.tray.databinding.ViewTrayItemBinding
import ru.melrano.sdakit.tray.presentation.util.TrayItemsDiffUtilCallback

/**
 * [RecyclerView.Adapter] implementation.
 *
 * @param onClick is responsible for processing the item click action.
 * @see [ru.melrano.sdakit.tray.data.TrayItem]
 */
internal class TrayAdapter(
    private val onClick: (trayItem: TrayItem) -> Unit,
    private val onFocusChange: (view: View, trayItem: TrayItem?) -> Unit = { _, _ -> },
    private val viewType: Int = R.layout.view_tray_item
) : RecyclerView.Adapter<TrayViewHolder>() {

    override fun getItemCount(): Int = items.size

    // Every row uses the single type given at construction.
    override fun getItemViewType(position: Int): Int = viewType

    override fun onBindViewHolder(holder: TrayViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TrayViewHolder {
        // The layout resource id doubles as the view type; any other value gets the default
        // layout.
        if (viewType == R.layout.staros_view_tray_item) {
            val binding = StarosViewTrayItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return StarosTrayItemViewHolder(
                binding,
                onClick,
                onFocusChange
            )
        } else {
            val binding = ViewTrayItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return TrayItemViewHolder(binding, onClick)
        }

    }

    private val items = mutableListOf<TrayItem>()

    /**
     * Replaces the old dataset with a new one and perform an animated update of [androidx.recyclerview.widget.RecyclerView].
     * @param newItems updated data by which [androidx.recyclerview.widget.RecyclerView] is updated.
     */
    fun update(newItems: List<TrayItem>) {
        // The callback holds a reference to items itself, so the diff must finish before items is
        // cleared.
        val result = DiffUtil.calculateDiff(
            TrayItemsDiffUtilCallback(
                oldItems = this.items,
                newItems = newItems
            )
        )
        items.clear()
        items.addAll(newItems)

        // Dispatched after the list is replaced, so rebinding reads the new contents.
        result.dispatchUpdatesTo(this)
    }

    /**
     * Replaces the old dataset with a new one and force-update all items.
     * [androidx.recyclerview.widget.RecyclerView].
     * @param newItems updated data by which [androidx.recyclerview.widget.RecyclerView] is updated.
     */
    fun updateAll(newItems: List<TrayItem>) {
        items.clear()
        items.addAll(newItems)
        // No diff and no animations; every row is rebound.
        notifyDataSetChanged()
    }

    /**
     * Returns item at specified [index] or null if index is not valid.
     */
    fun getItemAt(index: Int): TrayItem? {
        // Out-of-range indexes, e.g. -1, return null instead of throwing.
        return if (index >= 0 && index < items.size) items[index] else null
    }

}
