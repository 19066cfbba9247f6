/*
 * Raises the soft keyboard for a given view, either at once or after a delay in milliseconds
 * posted to the main looper; nothing is shown if the view refuses focus.
 */
package modern.payments.crossoversdk.presentation.util

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.inputmethod.InputMethodManager

internal fun View.showDelayedKeyboard(view: View, delay: Int = 100) {
    Handler(Looper.getMainLooper()).postDelayed({
        context.showKeyboard(view)
    }, delay.toLong())
}

internal fun Context.showKeyboard(view: View) {
    if (view.requestFocus()) {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }
}
