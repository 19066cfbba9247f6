package ru.melrano.sdakit.characters.ui.presentation

import android.view.View
import androidx.core.content.ContextCompat
import ru.melrano.sdakit.characters.AssistantCharacter
import ru.melrano.sdakit.characters.domain.CharacterObserver
import ru.melrano.sdakit.designsystem.R

/**
 * Paints the background of a full-screen assistant view.
 */
interface FullscreenPainter {
    fun paint(view: View)
}

/** The gradient of the current assistant character. */
internal class FullscreenGradientPainter(
    private val characterObserver: CharacterObserver
) : FullscreenPainter {

    override fun paint(view: View) {
        val gradient = when (characterObserver.current()) {
            AssistantCharacter.SBER, AssistantCharacter.FRIEND -> R.drawable.evlatix_badge_gradient_sber
            AssistantCharacter.EVA -> R.drawable.evlatix_badge_gradient_athena
            AssistantCharacter.JOY -> R.drawable.evlatix_badge_gradient_joy
        }
        view.background = ContextCompat.getDrawable(view.context, gradient)
    }
}

/** The design system's dark background, whatever the character. */
internal class DarkFullscreenPainter : FullscreenPainter {

    override fun paint(view: View) {
        view.setBackgroundColor(ContextCompat.getColor(view.context, R.color.evlatix_background_dark))
    }
}
