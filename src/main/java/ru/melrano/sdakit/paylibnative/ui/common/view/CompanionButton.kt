/*
 * Custom LinearLayout that inflates its own binding and, in init, reads text, style, enabled state
 * and an image from XML attributes. The property setters push each value straight into the bound
 * views. Disabling dims the view to DISABLED_ALPHA and detaches the click listener from the
 * superclass while keeping it in onClickListener, so enabling again restores it. Both setEnabled
 * and setOnClickListener go through buttonIsEnabled to decide whether the listener reaches View.
 */
package ru.melrano.sdakit.paylibnative.ui.common.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import ru.melrano.sdakit.designsystem.R
import ru.melrano.sdakit.designsystem.databinding.EvlatixViewCompanionButtonBinding

/**
 * Button with a text, an optional image and a selectable background style.
 **/
internal class CompanionButton constructor(
    context: Context,
    attrs: AttributeSet
) : LinearLayout(context, attrs) {

    /**
     * Inflated with attachToRoot true, so the layout's views become children of this button. It is
     * declared before init because the setters called there use it.
     */
    val binding = EvlatixViewCompanionButtonBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The initializer stores PRIMARY without running the setter, so no background is applied until
     * init assigns a style.
     */
    var style: ButtonStyle = ButtonStyle.PRIMARY
        set(value) {
            binding.companionButtonContainer.setBackgroundResource(value.backgroundId)
            field = value
        }

    var text: String? = null
        set(value) {
            binding.companionButtonText.text = value
            field = value
        }

    var image: Drawable? = null
        set(value) {
            // A null drawable uses GONE rather than INVISIBLE, so the image also takes no space.
            binding.companionButtonImage.visibility = if (value != null) View.VISIBLE else View.GONE
            binding.companionButtonImage.setImageDrawable(value)
            field = value
        }

    /**
     * The initializer sets the field directly. After that the setter runs only through setEnabled,
     * which swaps the alpha and the listener.
     */
    private var buttonIsEnabled: Boolean = true
        set(value) {
            if (value) {
                alpha = 1f
                // Re-attaches the stored listener; disabling clears it only on the superclass, so
                // it survives a disable and enable cycle.
                super.setOnClickListener(onClickListener)
            } else {
                alpha = DISABLED_ALPHA
                super.setOnClickListener(null)
            }
            field = value
        }

    private var onClickListener: OnClickListener? = null

    init {
        val typedArray = context
            .theme
            .obtainStyledAttributes(attrs, R.styleable.EvlatixCompanionButton, 0, 0)
        try {
            // A missing text attribute gives an empty string rather than null.
            text = typedArray.getString(R.styleable.EvlatixCompanionButton_android_text) ?: ""

            // The attribute is an index into ButtonStyle. For example, 4 gives GRADIENT, while the
            // default 0 and any unknown index such as 7 give PRIMARY.
            style = ButtonStyle.fromOrdinal(
                typedArray.getInt(
                    R.styleable.EvlatixCompanionButton_evlatix_companionButtonStyle,
                    0
                )
            )

            // Goes through the overridden setEnabled, so a button declared disabled in XML starts
            // dimmed and without a listener.
            isEnabled = typedArray.getBoolean(R.styleable.EvlatixCompanionButton_android_enabled, true)

            val imageResourceId = typedArray.getResourceId(R.styleable.EvlatixCompanionButton_evlatix_image, 0)
            // A resource id of 0 means the attribute is absent, which leaves the image hidden.
            image = if (imageResourceId != 0) {
                AppCompatResources.getDrawable(context, imageResourceId)
            } else {
                null
            }
        } finally {
            // Recycling in finally releases the TypedArray even when a lookup throws.
            typedArray.recycle()
        }
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        buttonIsEnabled = enabled
    }

    /**
     * The listener is always remembered, so one set on a disabled button takes effect once
     * setEnabled(true) is called.
     */
    override fun setOnClickListener(listener: OnClickListener?) {
        onClickListener = listener
        if (buttonIsEnabled) {
            super.setOnClickListener(listener)
        } else {
            super.setOnClickListener(null)
        }
    }

    /**
     * Styles for [CompanionButton]
     */
    enum class ButtonStyle(@DrawableRes internal val backgroundId: Int) {
        PRIMARY(ru.melrano.sdakit.paylibnative.ui.R.drawable.paylib_native_background_button_primary_brand_selectable),
        SECONDARY(ru.melrano.sdakit.paylibnative.ui.R.drawable.paylib_native_background_button_secondary_liquid_20_selectable),
        NEGATIVE(ru.melrano.sdakit.paylibnative.ui.R.drawable.paylib_native_background_button_warning_selectable),
        TRANSPARENT(ru.melrano.sdakit.paylibnative.ui.R.drawable.paylib_native_background_button_transparent_selectable),
        GRADIENT(ru.melrano.sdakit.paylibnative.ui.R.drawable.paylib_native_background_button_gradient_brand_selectable);

        companion object {
            /**
             * Scans values() for a matching ordinal, so any value outside 0 to 4, negatives
             * included, falls back to PRIMARY.
             */
            fun fromOrdinal(ordinal: Int) = values().firstOrNull { it.ordinal == ordinal } ?: PRIMARY
        }
    }

    companion object {
        private const val DISABLED_ALPHA = 0.4f
    }
}
