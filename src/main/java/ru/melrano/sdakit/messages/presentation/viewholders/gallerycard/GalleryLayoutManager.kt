package ru.melrano.sdakit.messages.presentation.viewholders.gallerycard

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A horizontal LinearLayoutManager with extra layout space at the beginning and the end of the recycler view.
 */
class GalleryLayoutManager(private val context: Context) : LinearLayoutManager(context, RecyclerView.HORIZONTAL, false) {

    private val extraSpacing: Int
        get() = Dimensions.extraLayoutSpace(context)

    /**
     * Adds to the amounts the superclass computed, so its default extra space is kept.
     */
    override fun calculateExtraLayoutSpace(state: RecyclerView.State, extraLayoutSpace: IntArray) {
        super.calculateExtraLayoutSpace(state, extraLayoutSpace)
        // Index 1 is extra space past the end and index 0 before the start; both grow equally.
        extraLayoutSpace[1] += extraSpacing
        extraLayoutSpace[0] += extraSpacing
    }
}
