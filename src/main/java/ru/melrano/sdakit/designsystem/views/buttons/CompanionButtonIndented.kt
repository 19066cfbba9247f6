/*
 * The same layout-backed button as CompanionButton, but it inflates the indented layout and has
 * its own nested Style with only three indented backgrounds. It reads the same
 * EvlatixCompanionButton styleable, so both views accept identical XML attributes. The init block
 * routes each attribute through the public setters. setEnabled dims the view and withholds the
 * remembered click listener. ButtonParams parcels text, style name and image id for applyParams.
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
import ru.melrano.sdakit.designsystem.databinding.EvlatixViewCompanionButtonIndentedBinding

/**
 * File-private alpha values used only by setButtonIsEnabled: full opacity when enabled, 40%
 * opacity when disabled.
 */
private const val ALPHA_BUTTON_ENABLED = 1f

private const val ALPHA_BUTTON_DISABLED = 0.4f

class CompanionButtonIndented(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    /**
     * Property initializers and init blocks run in declaration order, so binding already exists
     * when the init block's setters reach its views.
     */
    private val binding = EvlatixViewCompanionButtonIndentedBinding.inflate(LayoutInflater.from(context), this, true)

    private var clickListener: OnClickListener? = null

    private var text: String? = null
    private var style: Style = Style.PRIMARY
    private var image: Drawable? = null
    private var isImageVisible = false
    private var size: Size = Size.MEDIUM
    private var buttonIsEnabled: Boolean = true

    init {
        val attributes = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.EvlatixCompanionButton,
            0,
            0
        )
        // The TypedArray is recycled in finally whatever the setters do.
        try {
            setText(
                attributes
                    .getString(R.styleable.EvlatixCompanionButton_android_text) ?: "",
            )
            // Ordinals above NEGATIVE's 2, which CompanionButton's Style would accept, resolve to
            // PRIMARY here.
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
            // This goes through the overridden setEnabled, so the alpha and the listener state
            // follow this attribute from the start.
            isEnabled = attributes.getBoolean(
                R.styleable.EvlatixCompanionButton_android_enabled,
                true,
            )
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
            // Restores whatever listener was last set; while disabled, the framework held null
            // instead.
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
     * The listener is stored on every call but handed to the framework only while enabled, so
     * enabling later attaches it.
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
        // The pixel height from the size's dimension resource replaces the root's layout height,
        // and requestLayout applies it.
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
     * Answers from the image view's visibility, not from the isImageVisible field.
     */
    fun isImageVisible() = binding.companionButtonImage.isVisible

    fun getImageView() = binding.companionButtonImage

    fun setImageVisible(value: Boolean) {
        binding.companionButtonImage.isVisible = value
        isImageVisible = value
    }

    fun setImage(value: Drawable?) {
        // A null drawable hides the image view and a non-null one shows it.
        setImageVisible(value != null)

        binding.companionButtonImage.setImageDrawable(value)
        image = value
    }

    fun applyParams(params: ButtonParams) {
        setText(params.text)
        setStyle(params.style)
        // With the default -1, the existing image stays as it is.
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
         * The write order must match createFromParcel's read order: text, style name, image id.
         * Style.valueOf throws on a name this three-entry enum lacks.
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
             * Ordinal 0 is SMALL, 1 is MEDIUM, and anything else falls back to MEDIUM.
             */
            fun fromInt(value: Int) = values().firstOrNull { it.ordinal == value } ?: MEDIUM
        }
    }

    enum class Style(
        val backgroundId: Int,
        val textColorId: Int = R.color.evlatix_type_color_default_dark,
    ) {
        PRIMARY(R.drawable.evlatix_background_button_primary_indented_brand_selectable),
        SECONDARY(R.drawable.evlatix_background_button_secondary_indented_liquid_20_selectable),
        NEGATIVE(R.drawable.evlatix_background_button_warning_indented_selectable),
        ;

        companion object {

            /**
             * 0, 1 and 2 select PRIMARY, SECONDARY and NEGATIVE; any other number falls back to
             * PRIMARY.
             */
            fun fromInt(value: Int) = values().firstOrNull { it.ordinal == value } ?: PRIMARY
        }
    }
}
