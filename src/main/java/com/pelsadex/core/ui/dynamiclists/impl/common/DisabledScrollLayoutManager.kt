/*
 * A linear layout manager that always reports it cannot scroll vertically, so its list never
 * scrolls up or down.
 */
package com.pelsadex.core.ui.dynamiclists.impl.common

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

class DisabledScrollLayoutManager(
    context: Context
) : LinearLayoutManager(context) {

    override fun canScrollVertically(): Boolean {
        return false
    }
}
