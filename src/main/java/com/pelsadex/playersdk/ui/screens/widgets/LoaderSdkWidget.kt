/*
 * Loading and retry overlay. Construction inflates the loader layout and wires the retry and
 * secondary buttons to LoaderClickHandler instances that differ only in the int they receive. It
 * also tints each button from a theme attribute. showLoading shows only the progress bar.
 * showContent shows the content area, hides the progress bar and the error layout, and sets retry
 * visibility from its argument.
 */
package com.pelsadex.playersdk.ui.screens.widgets

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import com.pelsadex.playersdk.ui.R
import com.pelsadex.playersdk.ui.pkg.LoaderActionListener

import com.google.android.material.color.MaterialColors

class LoaderSdkWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    val contentLayout: LinearLayout
    val errorLayout: LinearLayout
    val progressBar: ProgressBar
    val retryButton: Button
    val titleView: TextView
    val subtitleView: TextView
    val iconView: ImageView

    /**
     * Nullable and set from outside; each click handler gets this widget, not the listener itself.
     */
    var listener: LoaderActionListener? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.view_loader, this, true)

        contentLayout = findViewById(R.id.contentLayout)!!
        errorLayout = findViewById(R.id.errorLayout)!!
        progressBar = findViewById(R.id.progressBar)!!
        retryButton = findViewById(R.id.retryButton)!!
        // Kept as a local, so after construction only its click handler refers to it.
        val secondaryButton: Button = findViewById(R.id.secondaryButton)!!
        titleView = findViewById(R.id.titleView)!!
        subtitleView = findViewById(R.id.subtitleView)!!
        iconView = findViewById(R.id.iconView)!!
        // Retry passes DEFAULT_STATE, which is 0, and the secondary button passes 1.
        retryButton.setOnClickListener(
            LoaderClickHandler(this, DEFAULT_STATE),
        )
        retryButton.backgroundTintList = ColorStateList.valueOf(
            MaterialColors.getColor(
                getContext(),
                R.attr.errorTextColor,
                "LoaderSdkWidget"
            )
        )
        secondaryButton.setOnClickListener(
            LoaderClickHandler(
                this,
                1
            )
        )
        secondaryButton.backgroundTintList = ColorStateList.valueOf(
            MaterialColors.getColor(
                getContext(),
                R.attr.warningTextColor,
                "LoaderSdkWidget"
            )
        )
    }

    /**
     * Leaves retryButton's visibility as the last showContent call set it.
     */
    fun showLoading() {
        contentLayout.visibility = View.GONE
        errorLayout.visibility = View.GONE
        progressBar.visibility = View.VISIBLE
    }

    fun showContent(isRetryButtonVisible: Boolean) {
        contentLayout.visibility = View.VISIBLE
        errorLayout.visibility = View.GONE
        progressBar.visibility = View.GONE
        // showContent(false) removes retry from the layout with GONE rather than just hiding it.
        retryButton.visibility = if (isRetryButtonVisible) VISIBLE else GONE
    }

    companion object {
        private const val DEFAULT_STATE = 0
    }
}
