/*
 * A round button made of an inflated background and icon, configured from XML attributes at
 * construction and afterwards through two properties. Property initializers run in declaration
 * order before init, so binding and iconContainer exist when init assigns through the setters,
 * which tint the background and set the icon drawable.
 */
package ru.melrano.sdakit.designsystem.views.components

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.content.res.AppCompatResources
import ru.melrano.sdakit.designsystem.R
import ru.melrano.sdakit.designsystem.databinding.EvlatixViewUniversalRoundButtonBinding

class EvlatixUniversalRoundButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    companion object {
        const val DEFAULT_BACKGROUND = -1
    }

    private val binding =
        EvlatixViewUniversalRoundButtonBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )

    val iconContainer: ImageView = binding.btnIcon

    var buttonBackgroundColor: Int = DEFAULT_BACKGROUND
        set(value) {
            field = value
            // The raw value is used as the tint color; mutate keeps it off other views sharing
            // this drawable.
            binding.btnBackground.background.mutate().setTint(value)
        }

    var iconSrc: Drawable? = null
        set(value) {
            field = value
            iconContainer.setImageDrawable(field)
        }

    init {
        val styledAttributes = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.EvlatixUniversalRoundButton,
            0, 0
        )
        buttonBackgroundColor = styledAttributes.getInt(
            R.styleable.EvlatixUniversalRoundButton_evlatix_round_button_background_color,
            DEFAULT_BACKGROUND
        )
        // A resource id of 0 means the attribute is absent, which gives a null icon.
        val drawable =
            styledAttributes.getResourceId(R.styleable.EvlatixUniversalRoundButton_evlatix_icon_src, 0)
        iconSrc = if (drawable != 0) {
            AppCompatResources.getDrawable(context, drawable)
        } else {
            null
        }
        // Recycled only after both values are read, since the typed array cannot be used
        // afterwards.
        styledAttributes.recycle()
    }
}
