/*
 * A vertical, non-reversed GridLayoutManager whose span count is fixed by the caller at
 * construction.
 */
package ru.melrano.sdakit.messages.presentation.viewholders.greeting

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

class GridCardLayoutManager(
    context: Context,
    spanCount: Int
) : GridLayoutManager(context, spanCount, GridLayoutManager.VERTICAL, false)
