/*
 * Exposes the characters UI painters: one fullscreen gradient painter and one dark fullscreen
 * painter.
 */
package ru.melrano.sdakit.characters.ui.di

import ru.melrano.sdakit.characters.ui.presentation.FullscreenPainter
import ru.melrano.sdakit.core.di.platform.Api

interface CharactersUiApi : Api {
    fun getFullscreenGradientPainter(): FullscreenPainter

    fun getDarkFullscreenPainter(): FullscreenPainter
}
