/*
 * Builds a round image button from an inflated layout binding, where the style setter swaps the
 * container's background and the image setter fills the image view. Both are first set in init
 * from XML attributes. Enabled state lives in the framework flag and in a private flag, whose
 * setter dims the view and attaches or detaches the stored click listener. ButtonParams carries a
 * style and drawable id through a Parcel for applyParams.
 */
package ru.melrano.sdakit.designsystem.views.buttons

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources

import ru.melrano.sdakit.designsystem.R
import ru.melrano.sdakit.designsystem.databinding.EvlatixViewCompanionRoundButtonBinding

/**
 * Round button showing an image on a background picked by its [Style].
 */
public class CompanionRoundButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : FrameLayout(context, attrs) {

    /**
     * Round Button style
     */
    public enum class Style(@DrawableRes val backgroundId: Int) {
        PRIMARY(R.drawable.evlatix_background_round_button_primary_brand_selectable),
        SECONDARY(R.drawable.evlatix_background_round_button_secondary_liquid_20_selectable),
        TERTIARY(R.drawable.evlatix_background_round_button_tertiary_liquid_50_selectable),
        NEGATIVE(R.drawable.evlatix_background_round_button_warning_selectable),
        TRANSPARENT(R.drawable.evlatix_background_round_button_transparent_selectable);

        public companion object {
            /**
             * Maps an XML integer by ordinal, so attribute values must follow the declaration
             * order here; for example 3 gives NEGATIVE, while any unmatched value such as 7 or -1
             * falls back to PRIMARY.
             */
            fun fromInt(value: Int): Style {
                return when (value) {
                    PRIMARY.ordinal -> PRIMARY
                    SECONDARY.ordinal -> SECONDARY
                    TERTIARY.ordinal -> TERTIARY
                    NEGATIVE.ordinal -> NEGATIVE
                    TRANSPARENT.ordinal -> TRANSPARENT
                    else -> PRIMARY
                }
            }
        }
    }

    /**
     * Inflated and attached to this FrameLayout during property initialization; it sits above init
     * because the style and image setters called there read it.
     */
    private val binding: EvlatixViewCompanionRoundButtonBinding =
        EvlatixViewCompanionRoundButtonBinding.inflate(
            /* inflater = */ LayoutInflater.from(context),
            /* parent = */ this,
            /* attachToParent = */ true
        )

    private var clickListener: OnClickListener? = null
    /**
     * The initial true is stored without running the setter, so alpha and listener are first
     * applied when init assigns isEnabled.
     */
    private var buttonIsEnabled: Boolean = true
        set(value) {
            field = value
            if (value) {
                alpha = ALPHA_BUTTON_ENABLED
                super.setOnClickListener(clickListener)
            } else {
                alpha = ALPHA_BUTTON_DISABLED
                super.setOnClickListener(null)
            }
        }

    /** Image that is presented at the button */
    public var image: Drawable? = null
        set(value) {
            binding.companionRoundButtonImage.setImageDrawable(value)
            field = value
        }

    /** Button visual style */
    public var style: Style = Style.PRIMARY
        set(value) {
            // The initial PRIMARY value never runs this setter, so the background only appears
            // after an assignment, as done in init.
            binding.companionRoundButtonContainer.setBackgroundResource(value.backgroundId)
            field = value
        }

    init {
        val typedArray = context.theme.obtainStyledAttributes(
            attrs, R.styleable.EvlatixCompanionRoundButton, 0, 0
        )
        // The finally block recycles the typed array even if reading an attribute or loading the
        // drawable throws.
        try {
            style =
                Style.fromInt(
                    typedArray.getInt(
                        R.styleable.EvlatixCompanionRoundButton_evlatix_companionRoundButtonStyle,
                        0
                    )
                )
            // Goes through the overridden setEnabled, which also updates buttonIsEnabled, so a
            // button declared disabled in XML starts at 0.4 alpha with no click listener
            // registered.
            isEnabled = typedArray.getBoolean(
                R.styleable.EvlatixCompanionRoundButton_android_enabled, true
            )
            with(R.styleable.EvlatixCompanionRoundButton_evlatix_image) {
                val imageId = typedArray.getResourceId(this, 0)
                image = if (imageId != 0) {
                    AppCompatResources.getDrawable(context, imageId)
                } else null
            }
        } finally {
            typedArray.recycle()
        }
    }

    /**
     * Parameters that can be applied to a [CompanionRoundButton]
     */
    public data class ButtonParams(
        /**
         * Visual style of the presented button.
         * By default [CompanionRoundButton.Style.PRIMARY] will be used
         */
        val style: Style = Style.PRIMARY,
        /**
         * Image that is presented at the button.
         * By default -1, meaning no image is applied
         */
        @DrawableRes val imageResourceId: Int = -1
    ) : Parcelable {
        override fun describeContents(): Int = 0

        /**
         * Writes the style by enum name, not ordinal, and then the image id; createFromParcel
         * reads them back in this same order, resolving the name with Style.valueOf, so reordering
         * enum constants keeps parcels readable while a renamed constant no longer matches.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(style.name)
            out.writeInt(imageResourceId)
        }

        public companion object {
            @JvmField
            public val CREATOR: Parcelable.Creator<ButtonParams> =
                object : Parcelable.Creator<ButtonParams> {
                    override fun createFromParcel(parcel: Parcel) = ButtonParams(
                        style = Style.valueOf(parcel.readString()!!),
                        imageResourceId = parcel.readInt()
                    )

                    override fun newArray(size: Int): Array<ButtonParams?> =
                        arrayOfNulls(size)
                }
        }
    }

    /**
     * Applies the style and, if set, the image from [params] to the button
     */
    public fun applyParams(params: ButtonParams) {
        style = params.style
        // The -1 default skips loading, so params without an image keep whatever image the button
        // already shows rather than clearing it.
        if (params.imageResourceId != -1) {
            image = AppCompatResources.getDrawable(context, params.imageResourceId)
        }
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        buttonIsEnabled = enabled
    }

    /**
     * Always remembers the listener but only registers it with the framework while enabled; for
     * example, a listener set on a disabled button is attached once setEnabled(true) runs, and
     * disabling later keeps it stored for the next enable.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        clickListener = l
        if (buttonIsEnabled) {
            super.setOnClickListener(l)
        } else {
            super.setOnClickListener(null)
        }
    }

    public companion object {
        public const val ALPHA_BUTTON_DISABLED = 0.4f
        public const val ALPHA_BUTTON_ENABLED = 1.0f
    }
}
