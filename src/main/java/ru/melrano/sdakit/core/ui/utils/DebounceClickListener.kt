package ru.melrano.sdakit.core.ui.utils

import android.os.SystemClock
import android.view.View

/**
 * Applies [action] on the click event but not more often than [debounceTimeDelay].
 *
 * Useful for clicks that should execute some action only the first time,
 * and are irrelevant or even harmful if executed more times repeatedly.
 *
 * Does not guarantee to apply the [action] as long as it was triggered at least
 * once over the given period [debounceTimeDelay].
 */
class DebounceClickListener(
    val debounceTimeDelay: Long,
    val action: (View) -> Unit
) : View.OnClickListener {

    var lastClickTs: Long = 0

    override fun onClick(v: View) {
        val currentClickTime = SystemClock.elapsedRealtime()
        // A click runs only if strictly more than debounceTimeDelay ms have passed since the last
        // click that ran. With a delay of 500, clicks at 1000, 1400 and 1600 run, skip, then run.
        if (currentClickTime - lastClickTs > debounceTimeDelay) {
            // Skipped clicks leave the timestamp unchanged, so they never extend the window.
            lastClickTs = currentClickTime
            action(v)
        }
    }
}
