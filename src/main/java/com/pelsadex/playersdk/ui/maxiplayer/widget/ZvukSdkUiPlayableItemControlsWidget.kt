/*
 * Inflates a fixed layout of icon slots into this horizontal container and hands out the icon
 * views found by id. The lookups are lazy and unsynchronized, so each icon is found on its first
 * read, which must happen on the UI thread after the constructor has inflated the layout; a layout
 * lacking an id makes that first read throw.
 */
package com.pelsadex.playersdk.ui.maxiplayer.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import com.pelsadex.playersdk.R

class ZvukSdkUiPlayableItemControlsWidget : LinearLayout {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Inflating with this as root attaches the layout's views directly to the widget, which the id
     * lookups below rely on.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.zvuk_sdk_ui_playable_item_controls_widget, this)
    }

    val firstIcon: ImageView by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<ImageView>(R.id.zvukSdkUiPlayableItemControlsWidgetIconFirst)!!
    }

    val secondIcon: ImageView by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<ImageView>(R.id.zvukSdkUiPlayableItemControlsWidgetIconSecond)!!
    }

    private val thirdIcon: ImageView by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<ImageView>(R.id.zvukSdkUiPlayableItemControlsWidgetIconThird)!!
    }

    private val fourthIcon: ImageView by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<ImageView>(R.id.zvukSdkUiPlayableItemControlsWidgetIconFourth)!!
    }

    private val fifthIcon: ImageView by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<ImageView>(R.id.zvukSdkUiPlayableItemControlsWidgetIconFifth)!!
    }

    private val sixthIcon: ImageView by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<ImageView>(R.id.zvukSdkUiPlayableItemControlsWidgetIconSixth)!!
    }

    private val seventhIcon: ImageView by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<ImageView>(R.id.zvukSdkUiPlayableItemControlsWidgetIconSeventh)!!
    }
}
