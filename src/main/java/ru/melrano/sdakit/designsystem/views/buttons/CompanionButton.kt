/*
 * A LinearLayout button that inflates its own layout and shows a text label, an optional image, a
 * background and text color set by a style, and a height set by a size. The constructor reads the
 * XML attributes once and passes each through the public setters. Those same setters serve code
 * callers and keep the backing fields in step with the views. The overridden setEnabled dims the
 * view and holds back the remembered click listener. ButtonParams bundles text, style and an image
 * id so a whole look can be parcelled and applied in one call.
 */
package ru.melrano.sdakit.designsystem.views.buttons

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import ru.melrano.sdakit.designsystem.R
import ru.melrano.sdakit.designsystem.databinding.EvlatixViewCompanionButtonBinding

class CompanionButton(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    /**
     * Inflated with attachToParent true, so the layout's views become children of this view before
     * the init block calls the setters that touch them.
     */
    private val binding = EvlatixViewCompanionButtonBinding.inflate(LayoutInflater.from(context), this, true)

    private var clickListener: OnClickListener? = null

    private var text: String? = null
    private var style: Style = Style.PRIMARY
    private var image: Drawable? = null
    private var isImageVisible = false
    private var size: Size = Size.MEDIUM
    private var buttonIsEnabled: Boolean = true

    companion object {
        const val ALPHA_BUTTON_ENABLED = 1f
        const val ALPHA_BUTTON_DISABLED = 0.4f
    }

    init {
        val attributes = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.EvlatixCompanionButton,
            0,
            0
        )
        // Each setter updates both the bound views and its backing field; the finally block
        // recycles the TypedArray even if a setter throws.
        try {
            setText(
                attributes
                    .getString(R.styleable.EvlatixCompanionButton_android_text) ?: "",
            )
            // Style is stored in XML as an ordinal, so reordering the Style entries changes which
            // style an existing layout gets.
            setStyle(
                Style.fromInt(
                    attributes.getInt(
                        R.styleable.EvlatixCompanionButton_evlatix_companionButtonStyle,
                        Style.PRIMARY.ordinal,
                    ),
                ),
            )
            setSize(
                Size.fromInt(
                    attributes.getInt(
                        R.styleable.EvlatixCompanionButton_evlatix_companionButtonSize,
                        Size.MEDIUM.ordinal,
                    ),
                ),
            )
            // Assigning isEnabled calls the overridden setEnabled, which also sets the alpha and
            // the click listener state.
            isEnabled = attributes.getBoolean(
                R.styleable.EvlatixCompanionButton_android_enabled,
                true,
            )
            // Zero means the attribute is absent; setImage(null) then hides the image view.
            val imageId =
                attributes.getResourceId(R.styleable.EvlatixCompanionButton_evlatix_image, 0)
            setImage(if (imageId != 0) AppCompatResources.getDrawable(context, imageId) else null)
        } finally {
            attributes.recycle()
        }
    }

    // A disabled button is dimmed and detaches its click listener until enabled again.
    private fun setButtonIsEnabled(value: Boolean) {
        buttonIsEnabled = value
        if (value) {
            alpha = ALPHA_BUTTON_ENABLED
            // Reattaches the listener remembered by setOnClickListener; if none was ever set, this
            // passes null.
            super.setOnClickListener(clickListener)
        } else {
            alpha = ALPHA_BUTTON_DISABLED
            super.setOnClickListener(null)
        }
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        setButtonIsEnabled(enabled)
    }

    /**
     * The listener is always recorded, but while disabled the framework gets null, so a listener
     * set on a disabled button fires only after setEnabled(true).
     */
    override fun setOnClickListener(l: OnClickListener?) {
        clickListener = l
        if (buttonIsEnabled) {
            super.setOnClickListener(l)
        } else {
            super.setOnClickListener(null)
        }
    }

    fun setSize(value: Size) {
        // Converts the size's dimension resource to pixels and writes it into the inflated root's
        // existing layout params; requestLayout makes the new height apply on the next layout
        // pass.
        binding.root.layoutParams.height = resources.getDimensionPixelSize(value.heightId)
        binding.root.requestLayout()
        size = value
    }

    fun getSize(): Size {
        return size
    }

    fun getText(): String? {
        return text
    }

    fun getStyle(): Style {
        return style
    }

    fun setText(value: String?) {
        binding.companionButtonText.text = value
        text = value
    }

    fun setStyle(value: Style) {
        binding.companionButtonContainer.setBackgroundResource(value.backgroundId)
        binding.companionButtonText.setTextColor(
            ResourcesCompat.getColor(
                resources,
                value.textColorId,
                context.theme,
            ),
        )
        style = value
    }

    fun getImage(): Drawable? {
        return image
    }

    /**
     * Reads the view's current visibility rather than the isImageVisible field, so it also
     * reflects changes made through getImageView().
     */
    fun isImageVisible() = binding.companionButtonImage.isVisible

    fun getImageView() = binding.companionButtonImage

    fun setImageVisible(value: Boolean) {
        binding.companionButtonImage.isVisible = value
        isImageVisible = value
    }

    fun setImage(value: Drawable?) {
        // Visibility follows the drawable, so passing null both clears and hides the image.
        setImageVisible(value != null)

        binding.companionButtonImage.setImageDrawable(value)
        image = value
    }

    fun applyParams(params: ButtonParams) {
        setText(params.text)
        setStyle(params.style)
        // -1 is the default for no image; in that case the current image is kept, not cleared, and
        // size is never touched here.
        if (params.imageResourceId != -1) {
            setImage(AppCompatResources.getDrawable(context, params.imageResourceId))
        }
    }

    data class ButtonParams(
        val text: String,
        val style: Style = Style.PRIMARY,
        val imageResourceId: Int = -1
    ) : Parcelable {

        /**
         * Written in the order createFromParcel reads back. The style goes by name, so reordering
         * Style entries is harmless, but Style.valueOf throws on a name the enum lacks.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(text)
            parcel.writeString(style.name)
            parcel.writeInt(imageResourceId)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<ButtonParams> {
            override fun createFromParcel(parcel: Parcel): ButtonParams {
                return ButtonParams(
                    parcel.readString()!!,
                    Style.valueOf(parcel.readString()!!),
                    parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<ButtonParams?> {
                return arrayOfNulls(size)
            }
        }
    }

    enum class Size(val heightId: Int) {
        SMALL(R.dimen.evlatix_spacer_20x),
        MEDIUM(R.dimen.evlatix_spacer_24x),
        ;

        companion object {

            /**
             * Maps an XML ordinal back to an entry: 0 gives SMALL, 1 gives MEDIUM, and any other
             * value, such as 5, falls back to MEDIUM.
             */
            fun fromInt(value: Int) = values().firstOrNull { it.ordinal == value } ?: MEDIUM
        }
    }

    enum class Style(
        val backgroundId: Int,
        val textColorId: Int = R.color.evlatix_type_color_default_dark,
    ) {
        PRIMARY(R.drawable.evlatix_background_button_primary_brand_selectable),
        SECONDARY(R.drawable.evlatix_background_button_secondary_liquid_20_selectable),
        NEGATIVE(R.drawable.evlatix_background_button_warning_selectable),
        TRANSPARENT(R.drawable.evlatix_background_button_transparent_selectable),
        GRADIENT(R.drawable.evlatix_background_button_gradient_brand_selectable),
        CHECKED(
            R.drawable.evlatix_background_button_checked_selectable,
            R.color.evlatix_type_color_default,
        ),
        CRITICAL(R.drawable.evlatix_background_button_critical_selectable),
        ;

        companion object {

            /**
             * Ordinal lookup with a PRIMARY fallback: 5 gives CHECKED, 6 gives CRITICAL, and 7 or
             * a negative value gives PRIMARY.
             */
            fun fromInt(value: Int) = values().firstOrNull { it.ordinal == value } ?: PRIMARY
        }
    }
}
