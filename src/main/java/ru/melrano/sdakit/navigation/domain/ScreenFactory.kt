/*
 * Builds a Fragment that also implements NavigationFragment from a Bundle wrapped in ScreenParams;
 * navigation requests carry such a factory.
 */
package ru.melrano.sdakit.navigation.domain

import android.os.Bundle

import androidx.fragment.app.Fragment

/**
 * Build screen for selected parameters
 */
public interface ScreenFactory<T> where T : Fragment, T : NavigationFragment {

    public fun createScreen(params: ScreenParams): T

    public data class ScreenParams(
        val args: Bundle,
    )
}
