/*
 * Builds a screen from a Bundle wrapped in ScreenParams; the type bound requires each screen to be
 * both a Fragment and a NavigationFragment.
 */
package ru.melrano.sdakit.core.navigation.domain

import android.os.Bundle
import androidx.annotation.Keep
import androidx.fragment.app.Fragment

@Keep
interface ScreenFactory<T> where T: Fragment, T: NavigationFragment {

    fun createScreen(params: ScreenParams): T

    @Keep
    data class ScreenParams(
            val args: Bundle,
    )
}
