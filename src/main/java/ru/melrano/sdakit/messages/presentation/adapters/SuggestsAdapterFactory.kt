package ru.melrano.sdakit.messages.presentation.adapters

import androidx.recyclerview.widget.RecyclerView

/**
 * Makes the adapter of the suggests list.
 */
interface SuggestsAdapterFactory {
    fun create(): RecyclerView.Adapter<*>
}
