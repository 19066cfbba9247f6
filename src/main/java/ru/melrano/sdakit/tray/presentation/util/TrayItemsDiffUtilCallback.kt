/*
 * Compares two snapshots of tray items for DiffUtil. Rows are matched by id, and a matched pair
 * counts as unchanged only when priority, timestamp, unread count, deep link and icon are all
 * equal. Other fields, such as label, are not compared.
 */
package ru.melrano.sdakit.tray.presentation.util

import androidx.recyclerview.widget.DiffUtil
import ru.melrano.sdakit.tray.data.TrayItem

internal class TrayItemsDiffUtilCallback(
    private val oldItems: List<TrayItem>,
    private val newItems: List<TrayItem>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldItems.size

    override fun getNewListSize(): Int = newItems.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldItems[oldItemPosition].id == newItems[newItemPosition].id
    }

    /**
     * DiffUtil calls this only for pairs that areItemsTheSame has already matched by id. Returning
     * false makes the row rebind in place rather than be removed and re-added.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldItems[oldItemPosition]

        val newItem = newItems[newItemPosition]

        return oldItem.priority == newItem.priority &&
                oldItem.timestamp == newItem.timestamp &&
                oldItem.unreadMessageCount == newItem.unreadMessageCount &&
                oldItem.deepLink == newItem.deepLink &&
                oldItem.icon == newItem.icon
    }
}
