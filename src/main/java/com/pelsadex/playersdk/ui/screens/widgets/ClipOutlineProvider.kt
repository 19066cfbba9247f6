package com.pelsadex.playersdk.ui.screens.widgets

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import kotlin.jvm.internal.Ref

/**
 * Outline with rounded corners of [radius] px: all four corners, or with [corners] = 1 only the
 * top two (the rounded rectangle reaches one radius below the view, so its bottom corners fall
 * outside the clip).
 */
class ClipOutlineProvider(
    private val radius: Ref.IntRef,
    private val corners: Int,
) : ViewOutlineProvider() {

    override fun getOutline(view: View, outline: Outline) {
        val r = radius.element
        val bottom = if (corners == TOP) view.height + r else view.height
        outline.setRoundRect(0, 0, view.width, bottom, r.toFloat())
    }

    private companion object {
        const val TOP = 1
    }
}
