package ru.melrano.sdakit.messages.presentation.adapters

import androidx.recyclerview.widget.RecyclerView

/**
 * Makes the adapter of the contacts list.
 */
interface ContactsAdapterFactory {
    fun create(): RecyclerView.Adapter<*>
}
