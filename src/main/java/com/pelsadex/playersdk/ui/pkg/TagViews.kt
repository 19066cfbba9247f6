package com.pelsadex.playersdk.ui.pkg

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import com.pelsadex.playersdk.ui.R
import com.pelsadex.playersdk.ui.components.ZvukSdkUiComponentTagCollection

/** A tag a collection shows: its id becomes the view's id. */
data class TagItem(val id: Long, val title: String)

/** One row of a tag collection: its views, the width they take and whether the next tag did not fit. */
class TagRow(val parent: ZvukSdkUiComponentTagCollection, val container: LinearLayout) {
    var usedWidth = 0
    var isOverflowed = false
}

/** A tag as a rounded label on one line. */
class TagView(context: Context) : AppCompatTextView(context) {
    init {
        setSingleLine(true)
        setBackgroundResource(R.drawable.zvuk_sdk_ui_tag_background)
        val padding = resources.getDimensionPixelSize(R.dimen.size_12)
        setPadding(padding, padding / 3, padding, padding / 3)
    }

    /** The width the whole text needs, whatever room the row has left. */
    fun requiredWidth(): Int {
        measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        return measuredWidth
    }
}
