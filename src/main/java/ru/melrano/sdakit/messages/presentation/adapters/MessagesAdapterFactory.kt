package ru.melrano.sdakit.messages.presentation.adapters

import androidx.recyclerview.widget.RecyclerView

/**
 * Makes the adapter of the messages list.
 */
interface MessagesAdapterFactory {
    fun create(): RecyclerView.Adapter<*>
}
