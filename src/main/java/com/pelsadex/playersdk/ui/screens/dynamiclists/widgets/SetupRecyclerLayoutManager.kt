/*
 * Horizontal layout manager that shares one growing height across measurements through the given
 * CarouselScrollState.
 */
package com.pelsadex.playersdk.ui.screens.dynamiclists.widgets

import androidx.recyclerview.widget.LinearLayoutManager

import com.pelsadex.playersdk.ui.pkg.CarouselScrollState

class SetupRecyclerLayoutManager(val widgetState: CarouselScrollState) :
    LinearLayoutManager(LinearLayoutManager.HORIZONTAL) {
    override fun B0(parentWidthSpec: Int, parentHeightSpec: Int) {
        // The height never drops below the largest value seen so far.
        if (widgetState.maxHeight < parentHeightSpec) {
            widgetState.maxHeight = parentHeightSpec
        }
        // Example: calls with 300 and then 200 both pass 300 to the superclass.
        super.B0(parentWidthSpec, widgetState.maxHeight)
    }
}
