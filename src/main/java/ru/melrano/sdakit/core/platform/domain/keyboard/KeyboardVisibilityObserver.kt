package ru.melrano.sdakit.core.platform.domain.keyboard

import android.app.Activity
import kotlinx.coroutines.flow.Flow

/**
 * Gives information about the appearance/disappearance of the keyboard
 */
public interface KeyboardVisibilityObserver {

    /**
     * Observation of keyboard visibility/invisibility on the screen.
     * True means that the keyboard is visible.
     * False means that the keyboard is invisible.
     *
     * @param[activity] activity with active keyboard
     */
    public fun observeKeyboardVisibility(activity: Activity): Flow<Boolean>

}
