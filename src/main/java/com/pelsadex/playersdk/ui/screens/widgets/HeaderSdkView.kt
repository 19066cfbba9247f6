/*
 * Player header view with a tinted indicator and two layered play icons. Construction inflates the
 * header layout, puts one layer-list drawable into each side icon and resolves two color sets from
 * resources and theme attributes, but applies none of them. setCompact then picks the active set
 * when compact and the inactive set otherwise. It tints the indicator, both layers of both
 * drawables and the container background, and makes the view clickable and focusable only when not
 * compact.
 */
package com.pelsadex.playersdk.ui.screens.widgets

import android.content.Context
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import com.pelsadex.playersdk.ui.R

import androidx.core.content.ContextCompat

import com.google.android.material.color.MaterialColors

class HeaderSdkView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    val container: LinearLayout
    val iconView: ImageView
    val leftIcon: ImageView
    val rightIcon: ImageView

    val primaryDrawable: LayerDrawable
    val secondaryDrawable: LayerDrawable

    val activeBackgroundColor: Int
    val inactiveBackgroundColor: Int

    val activeColor: Int
    val inactiveColor: Int
    val activeLayerColor: Int
    val inactiveLayerColor: Int

    private var compact = true

    init {
        LayoutInflater.from(context).inflate(R.layout.player_header, this, true)

        // The !! and the casts below make construction fail at once if the inflated layout lacks
        // an id or the header drawables are not layer-lists.
        container = findViewById(R.id.action)!!

        iconView = findViewById(R.id.indicator)!!
        leftIcon = findViewById(R.id.left_icon)!!
        rightIcon = findViewById(R.id.right_icon)!!

        primaryDrawable =
            ContextCompat.getDrawable(context, R.drawable.ic_player_active_header) as LayerDrawable
        secondaryDrawable =
            ContextCompat.getDrawable(context, R.drawable.ic_player_inactive_header) as LayerDrawable
        leftIcon.setImageDrawable(primaryDrawable)
        rightIcon.setImageDrawable(secondaryDrawable)

        activeBackgroundColor = ContextCompat.getColor(context, R.color.primaryColor)
        // MaterialColors.getColor throws if the theme does not resolve the attribute; TAG goes
        // into that error message.
        inactiveBackgroundColor =
            MaterialColors.getColor(context, R.attr.secondFaceColor, TAG)

        activeColor = MaterialColors.getColor(context, R.attr.iconsColor, TAG)
        inactiveColor = MaterialColors.getColor(context, R.attr.dopingIconsColor, TAG)
        activeLayerColor = MaterialColors.getColor(context, R.attr.iconsColorSecond, TAG)
        inactiveLayerColor = MaterialColors.getColor(context, R.attr.dopingIconsColorSecond, TAG)
    }

    fun setCompact(isCompact: Boolean) {
        // A compact header ignores clicks and focus; the full header accepts them.
        isClickable = !isCompact
        isFocusable = !isCompact

        val container = this.container
        val primaryIcon = primaryDrawable
        val secondaryIcon = secondaryDrawable
        val iconView = this.iconView
        val leftP = primaryDrawable
        val leftS = secondaryDrawable
        if (isCompact) {
            val mainTint = activeColor
            val secondTint = activeLayerColor

            iconView.setColorFilter(mainTint)

            // Both layers of both drawables get tinted, and ?. skips any layer id that a drawable
            // lacks.
            primaryIcon.findDrawableByLayerId(R.id.play_icon_second_layer)?.setTint(secondTint)
            primaryIcon.findDrawableByLayerId(R.id.play_icon_main_layer)?.setTint(mainTint)
            secondaryIcon.findDrawableByLayerId(R.id.play_icon_second_layer)?.setTint(secondTint)
            secondaryIcon.findDrawableByLayerId(R.id.play_icon_main_layer)?.setTint(mainTint)

            container.setBackgroundColor(activeBackgroundColor)
        } else {
            val mainTint = inactiveColor
            val secondTint = inactiveLayerColor

            iconView.setColorFilter(mainTint)

            // These are the same targets as in the compact branch, since leftP and leftS are the
            // same two drawables; only the colors differ.
            leftP.findDrawableByLayerId(R.id.play_icon_second_layer)?.setTint(secondTint)
            leftP.findDrawableByLayerId(R.id.play_icon_main_layer)?.setTint(mainTint)
            leftS.findDrawableByLayerId(R.id.play_icon_second_layer)?.setTint(secondTint)
            leftS.findDrawableByLayerId(R.id.play_icon_main_layer)?.setTint(mainTint)

            container.setBackgroundColor(inactiveBackgroundColor)
        }
        compact = isCompact
    }

    private companion object {
        const val TAG = "HeaderSdkView"
    }
}
