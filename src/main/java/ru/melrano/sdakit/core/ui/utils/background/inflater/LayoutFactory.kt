/*
 * Describes how to build one kind of view for BackgroundInflater and how many to keep cached. Each
 * instance takes a unique id used as its cache key; produceView is called with the background
 * inflater and true from the worker thread, or with the direct inflater and false on a cache miss,
 * so implementations must work on either thread. Extension helpers set layout params for common
 * parent types.
 */
package ru.melrano.sdakit.core.ui.utils.background.inflater

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView

public abstract class LayoutFactory<T>(
    public val label: String,
    public val initialQuantity: Int,
    public val autoProduceTriggerThreshold: Int = NO_VALUE,
    public val autoProduceQuantity: Int = NO_VALUE
) {

    /**
     * Ids start at 1 and are unique across all factories in the process, whatever their label.
     */
    public val id: Int = idHolder.incrementAndGet()

    public abstract fun produceView(
        context: Context,
        inflater: LayoutInflater,
        executedInBackground: Boolean
    ): T

    //region Inflate util
    public fun Context.getPixels(@DimenRes dimenResId: Int): Int =
        resources.getDimensionPixelSize(dimenResId)

    public fun View.setFrameLayoutParams(width: Int, height: Int) {
        layoutParams = FrameLayout.LayoutParams(width, height)
    }

    public fun View.setLinearLayoutParams(width: Int, height: Int, weight: Float = 0f) {
        layoutParams = LinearLayout.LayoutParams(width, height, weight)
    }

    public fun View.setRecyclerViewParams(width: Int, height: Int) {
        layoutParams = RecyclerView.LayoutParams(width, height)
    }

    public companion object {

        /**
         * As a threshold, -1 disables refilling, because the desired count it is compared with
         * never drops below 0.
         */
        public const val NO_VALUE: Int = -1
        public const val MATCH_PARENT: Int = ViewGroup.LayoutParams.MATCH_PARENT
        public const val WRAP_CONTENT: Int = ViewGroup.LayoutParams.WRAP_CONTENT

    }

    //endregion
}
