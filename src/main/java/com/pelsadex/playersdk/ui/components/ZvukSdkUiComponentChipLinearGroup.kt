/*
 * Sets up a LinearLayout chip group at construction. A plain rectangle divider is sized from one
 * dimension resource along the layout's orientation. A selection listener is hooked onto the
 * helper's group, and a hierarchy-change listener built around the same helper is installed last.
 */
package com.pelsadex.playersdk.ui.components

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import com.google.firebase.messaging.g_2
import com.pelsadex.playersdk.ui.pkg.ChipHierarchyChangeListener
import com.pelsadex.playersdk.ui.pkg.ChipSelectionGroup

class ZvukSdkUiComponentChipLinearGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    private val dividerHelper: g_2 = g_2(this)

    var dividerWidth : Int = 0

    var dividerHeight : Int = 0

    /**
     * Orientation here is the value the LinearLayout constructor read from attrs, so only the
     * matching axis gets the dimension and the other stays 0.
     */
    init {
        val hierarchyChangeListener = ChipHierarchyChangeListener(dividerHelper, 0)
        val dimen = resources.getDimensionPixelOffset(2131166803)
        with(this@ZvukSdkUiComponentChipLinearGroup) {
            if (orientation == HORIZONTAL) {
                // This runs only when the dimension differs from the current width. Both start at
                // 0, so a dimension of 0 leaves the divider settings untouched.
                if (dividerWidth != dimen) {
                    dividerWidth = dimen
                    if (dividerWidth == 0 && dividerHeight == 0) {
                        showDividers = SHOW_DIVIDER_NONE
                        dividerDrawable = null
                    } else {
                        // Example: horizontal orientation with a dimension of 8 px gives an 8 by 0
                        // px rectangle drawn only between children.
                        dividerDrawable = GradientDrawable().apply {
                            shape = GradientDrawable.RECTANGLE
                            setSize(dividerWidth, dividerHeight)
                        }
                        showDividers = SHOW_DIVIDER_MIDDLE
                    }
                    requestLayout()
                }
            } else {
                if (dividerHeight != dimen) {
                    dividerHeight = dimen
                    if (dividerWidth == 0 && dividerHeight == 0) {
                        showDividers = SHOW_DIVIDER_NONE
                        dividerDrawable = null
                    } else {
                        dividerDrawable = GradientDrawable().apply {
                            shape = GradientDrawable.RECTANGLE
                            setSize(dividerWidth, dividerHeight)
                        }
                        showDividers = SHOW_DIVIDER_MIDDLE
                    }
                    requestLayout()
                }
            }
        }

        (dividerHelper.d as ChipSelectionGroup).selectionListener =
            androidx.media3.decoder.flac.g_2(dividerHelper, 23)

        setOnHierarchyChangeListener(hierarchyChangeListener)
    }

    private val selectedId = View.NO_ID
}
