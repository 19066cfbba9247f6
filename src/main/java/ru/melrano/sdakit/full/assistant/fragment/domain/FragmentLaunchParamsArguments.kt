package ru.melrano.sdakit.full.assistant.fragment.domain

import android.os.Bundle

private const val KEY_SHOW_BY_DEFAULT = "full_assistant_show_by_default"
private const val KEY_HIDE_TINY_ON_BACK = "full_assistant_hide_tiny_on_back"
private const val KEY_SET_KEYBOARD_PADDINGS = "full_assistant_set_keyboard_paddings"

/**
 * The fragment's arguments as written by [toBundle]; a missing key takes the default of
 * [FragmentLaunchParams].
 */
internal fun Bundle?.toBridgeArguments(): FragmentLaunchParams {
    val defaults = FragmentLaunchParams()
    if (this == null) return defaults
    return FragmentLaunchParams(
        showByDefault = getBoolean(KEY_SHOW_BY_DEFAULT, defaults.showByDefault),
        hideTinyOnBack = getBoolean(KEY_HIDE_TINY_ON_BACK, defaults.hideTinyOnBack),
        setKeyboardPaddings = getBoolean(KEY_SET_KEYBOARD_PADDINGS, defaults.setKeyboardPaddings)
    )
}

internal fun FragmentLaunchParams.toBundle(): Bundle = Bundle().apply {
    putBoolean(KEY_SHOW_BY_DEFAULT, showByDefault)
    putBoolean(KEY_HIDE_TINY_ON_BACK, hideTinyOnBack)
    putBoolean(KEY_SET_KEYBOARD_PADDINGS, setKeyboardPaddings)
}
