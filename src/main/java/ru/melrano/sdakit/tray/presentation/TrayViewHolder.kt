package ru.melrano.sdakit.tray.presentation

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ru.melrano.sdakit.tray.data.TrayItem

/**
 * Base holder of a tray item row; the mobile and the Staros rows bind the item in their own way.
 */
internal abstract class TrayViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    abstract fun bind(item: TrayItem)

    /**
     * Asks the row's focusable view for focus; false when the row has none.
     */
    open fun tryToFocusView(): Boolean = false
}
