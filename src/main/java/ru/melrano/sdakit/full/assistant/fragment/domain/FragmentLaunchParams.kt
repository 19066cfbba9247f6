/*
 * Immutable launch options; with no arguments only showByDefault is true.
 */
package ru.melrano.sdakit.full.assistant.fragment.domain

import androidx.annotation.Keep

@Keep
public data class FragmentLaunchParams(
    val showByDefault: Boolean = true,
    val hideTinyOnBack: Boolean = false,
    val setKeyboardPaddings: Boolean = false
)
