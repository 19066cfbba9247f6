package ru.melrano.sdakit.tiny

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import ru.melrano.sdakit.designsystem.R
import ru.melrano.sdakit.themes.ContextThemeProvider

/**
 * The panel's background image for each thing it shows, in one background mode.
 */
internal interface InputModeImages {
    val emptyBackground: Drawable
    val emptyTextInputBackground: Drawable
    val textBackground: Drawable
    val suggestsBackground: Drawable
    val suggestsTextInputBackground: Drawable
    val greetingsBackground: Drawable
    val trayBackground: Drawable
}

/**
 * Gradient mode: a shadow fading up from the panel, taller behind text, suggests and the tray.
 * Drawables come from the assistant's theme.
 */
internal class TinyShadowBackgrounds(
    contextThemeProvider: ContextThemeProvider,
    context: Context
) : InputModeImages {

    private val themedContext = contextThemeProvider.create(context)

    private fun drawable(id: Int): Drawable = ContextCompat.getDrawable(themedContext, id)!!

    override val emptyBackground: Drawable by lazy { drawable(R.drawable.sdakit_tiny_shadow_low) }
    override val emptyTextInputBackground: Drawable by lazy { drawable(R.drawable.sdakit_tiny_shadow_low) }
    override val textBackground: Drawable by lazy { drawable(R.drawable.sdakit_tiny_shadow_high) }
    override val suggestsBackground: Drawable by lazy { drawable(R.drawable.sdakit_tiny_shadow_high) }
    override val suggestsTextInputBackground: Drawable by lazy { drawable(R.drawable.sdakit_tiny_shadow_high) }
    override val greetingsBackground: Drawable by lazy { drawable(R.drawable.sdakit_tiny_shadow_high) }
    override val trayBackground: Drawable by lazy { drawable(R.drawable.sdakit_tiny_shadow_high) }
}

/**
 * Mask gradient mode: an opaque mask under the panel fading into the screen above.
 */
internal class TinyMaskBackgrounds(context: Context) : InputModeImages {

    private val context = context

    private fun drawable(id: Int): Drawable = ContextCompat.getDrawable(context, id)!!

    override val emptyBackground: Drawable by lazy { drawable(R.drawable.sdakit_tiny_mask_low) }
    override val emptyTextInputBackground: Drawable by lazy { drawable(R.drawable.sdakit_tiny_mask_low) }
    override val textBackground: Drawable by lazy { drawable(R.drawable.sdakit_tiny_mask_high) }
    override val suggestsBackground: Drawable by lazy { drawable(R.drawable.sdakit_tiny_mask_high) }
    override val suggestsTextInputBackground: Drawable by lazy { drawable(R.drawable.sdakit_tiny_mask_high) }
    override val greetingsBackground: Drawable by lazy { drawable(R.drawable.sdakit_tiny_mask_high) }
    override val trayBackground: Drawable by lazy { drawable(R.drawable.sdakit_tiny_mask_high) }
}
