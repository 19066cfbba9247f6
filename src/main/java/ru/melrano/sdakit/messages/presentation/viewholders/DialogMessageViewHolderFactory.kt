package ru.melrano.sdakit.messages.presentation.viewholders

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Makes the view holder for a message type of the dialog feed.
 */
interface DialogMessageViewHolderFactory {
    fun create(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder
}
