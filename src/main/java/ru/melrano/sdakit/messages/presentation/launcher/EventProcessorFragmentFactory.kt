package ru.melrano.sdakit.messages.presentation.launcher

import androidx.fragment.app.Fragment

/**
 * Makes the headless fragment that carries out the actions messages ask for.
 */
interface EventProcessorFragmentFactory {
    fun create(): Fragment
}
