/*
 * Builds a small text button whose style drives three things at once. On each assignment, an
 * observable delegate applies the background drawable, the text appearance and then a theme color
 * attribute, so that color overrides any color the appearance defines. Init reads the style from
 * XML, maps it through fromInt, recycles the typed array and sets fixed spacer padding.
 */
package ru.melrano.sdakit.designsystem.views.buttons

import android.content.Context
import android.util.AttributeSet

import androidx.annotation.AttrRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.StyleRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.TextViewCompat

import kotlin.properties.Delegates

import ru.melrano.sdakit.core.utils.attrColor
import ru.melrano.sdakit.designsystem.R

/**
 * Small text button whose background and text appearance follow its [Style].
 */
@Suppress("CustomViewStyleable")
public class EvlatixCompanionButtonSmall @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * Button visual style
     */
    public enum class Style(
        @DrawableRes val backgroundResId: Int,
        @StyleRes val textStyleId: Int,
        @AttrRes val textColorAttrId: Int
    ) {
        SECONDARY(
            R.drawable.evlatix_background_button_secondary_liquid_20_selectable,
            R.style.evlatix_caption,
            R.attr.evlatix_type_color_secondary
        ),
        TRANSPARENT(
            R.drawable.evlatix_background_button_transparent_selectable,
            R.style.evlatix_footnote_1,
            R.attr.evlatix_type_color_accent_athena
        ),
        TRANSPARENT_BRAND(
            R.drawable.evlatix_background_button_transparent_selectable,
            R.style.evlatix_footnote_1,
            R.attr.evlatix_type_color_brand
        );

        public companion object {
            fun fromInt(value: Int): Style {
                // Indexes values() by ordinal, so XML integers must follow declaration order; for
                // example 2 gives TRANSPARENT_BRAND, while 3 or more falls back to SECONDARY.
                return if (value < Style.values().size) {
                    Style.values()[value]
                } else SECONDARY
            }
        }
    }

    /** Button visual style */
    public var style: Style by Delegates.observable(
        initialValue = Style.SECONDARY,
        onChange = { _, _, newValue ->
            setBackgroundResource(newValue.backgroundResId)
            TextViewCompat.setTextAppearance(this, newValue.textStyleId)
            setTextColor(context.attrColor(newValue.textColorAttrId))
        }
    )

    init {
        val typedArray = context.theme.obtainStyledAttributes(
            attrs, R.styleable.EvlatixCompanionButtonSmall, 0, 0
        )

        // The observable callback runs only on assignment, not for its initial value, so this
        // explicit assignment is what first applies the look even when the result is SECONDARY;
        // the callback also runs when the new value equals the old.
        style = Style.fromInt(
            typedArray.getInt(R.styleable.EvlatixCompanionButtonSmall_evlatix_style, 0)
        )

        typedArray.recycle()

        val horizontalPadding = context.resources.getDimensionPixelSize(PADDING_HORIZONTAL_SPACER)
        val verticalPadding = context.resources.getDimensionPixelSize(PADDING_VERTICAL_SPACER)
        // Padding is set after the style assignment, whose background drawable may carry padding
        // of its own, so the spacers decide the starting padding: the 4x spacer horizontally and
        // the 2x spacer vertically.
        setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
    }

    public companion object {

        @DimenRes
        private val PADDING_HORIZONTAL_SPACER = R.dimen.evlatix_spacer_4x

        @DimenRes
        private val PADDING_VERTICAL_SPACER = R.dimen.evlatix_spacer_2x
    }
}
