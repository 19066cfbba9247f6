/*
 * Builds a horizontal toolbar by inflating its layout into itself, and exposes the leading icon,
 * trailing icon and title views for callers to configure.
 */
package com.pelsadex.playersdk.ui.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.pelsadex.playersdk.ui.R

class ZvukSdkUiComponentToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    val leadingIcon: ImageView
    val trailingIcon: ImageView
    val titleText: TextView

    /**
     * requireViewById throws if an id is missing, so the inflated layout must contain all three
     * views.
     */
    init {
        val view = LayoutInflater.from(context).inflate(R.layout.zvuk_sdk_ui_component_toolbar, this)

        this.leadingIcon = view.requireViewById<ImageView>(R.id.toolbar_leading_icon)
        this.trailingIcon = view.requireViewById<ImageView>(R.id.toolbar_trailing_icon)
        this.titleText = view.requireViewById<TextView>(R.id.title_text_view)

        orientation = HORIZONTAL
    }
}
