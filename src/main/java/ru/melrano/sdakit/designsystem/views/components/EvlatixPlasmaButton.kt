/*
 * A button built from an inflated layout holding a background container, an icon and a title,
 * exposing those children plus properties that restyle them. The style property tints the
 * container's current background and sets the title color from theme attributes, while corners
 * swaps the container's background and foreground drawables. Because corners installs a fresh
 * background, a style set earlier no longer shows on it, so set corners first and style after.
 * Neither default is applied at construction; only assignments run the setters.
 */
package ru.melrano.sdakit.designsystem.views.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import ru.melrano.sdakit.core.utils.getAttrResId
import ru.melrano.sdakit.designsystem.R
import ru.melrano.sdakit.designsystem.databinding.EvlatixPlasmaButtonViewBinding

class EvlatixPlasmaButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    /**
     * Inflates into this layout and attaches, so the inflated children become the button's own
     * content.
     */
    private val binding = EvlatixPlasmaButtonViewBinding
        .inflate(LayoutInflater.from(context), this, true)

    val backgroundLayout: LinearLayout get() = binding.buttonBackground

    val icon: ImageView get() = binding.icon

    val textView: TextView get() = binding.title

    var style: Style = Style.SECONDARY
        set(value) {
            // Theme attribute ids are resolved to color resource ids through getAttrResId before
            // the lookup; mutate keeps the tint from reaching other views that share the same
            // drawable state.
            binding.buttonBackground.background.mutate().setTint(context.getColor(this.context.getAttrResId(value.bgColorId)))
            binding.title.setTextColor(ResourcesCompat.getColor(
                resources,
                this.context.getAttrResId(value.textColorId),
                context.theme
            ))
            field = value
        }

    var text: String?
        get() = binding.title.text.toString()
        set(value) {
            binding.title.text = value
        }

    var isIconVisible: Boolean
        get() = binding.icon.isVisible
        set(value) {
            binding.icon.isVisible = value
        }

    var corners: Corners = Corners.ROUNDED
        set(value) {
            binding.buttonBackground.background = ResourcesCompat.getDrawable(
                resources,
                value.backgroundId,
                context.theme
            )
            binding.buttonBackground.foreground = ResourcesCompat.getDrawable(
                resources,
                value.foregroundId,
                context.theme
            )
            field = value
        }

    /**
     * Both ids are theme attributes, not colors; only CHECKED overrides the default text color,
     * using the inverse one.
     */
    enum class Style(
        val bgColorId: Int,
        val textColorId: Int = R.attr.evlatix_type_color_default
    ) {
        PRIMARY(R.attr.evlatix_button_primary_sber),
        SECONDARY(R.attr.evlatix_button_secondary_default),
        CHECKED(R.attr.evlatix_button_checked, R.attr.evlatix_type_color_inverse),
        WARNING(R.attr.evlatix_button_warning),
        CRITICAL(R.attr.evlatix_button_critical)
    }

    enum class Corners(
        val backgroundId: Int,
        val foregroundId: Int
    ) {
        NONE(
            backgroundId = R.drawable.evlatix_plasma_button_straight_corners_background,
            foregroundId = R.drawable.evlatix_plasma_button_straight_corners_selectable,
        ),
        ROUNDED(
            backgroundId = R.drawable.evlatix_plasma_button_rounded_corners_background,
            foregroundId = R.drawable.evlatix_plasma_button_rounded_corners_selectable,
        ),
        CIRCLE(
            backgroundId = R.drawable.evlatix_plasma_button_circle_corners_background,
            foregroundId = R.drawable.evlatix_plasma_button_circle_corners_selectable,
        )
    }
}
