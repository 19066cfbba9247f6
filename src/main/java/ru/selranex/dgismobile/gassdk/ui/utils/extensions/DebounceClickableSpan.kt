/*
 * A text span that runs its action only when the previous handled click is more than the debounce
 * time ago, and draws underline as configured.
 */
package ru.selranex.dgismobile.gassdk.ui.utils.extensions

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class DebounceClickableSpan(
    private val debounceTime: Long = 500,
    private val isUnderlineText: Boolean = false,
    private val action: () -> Unit
) : ClickableSpan() {

    /**
     * Zero lets the first click pass, since the current epoch millis far exceed the debounce time.
     */
    private var lastClickTime: Long = 0

    // Clicks arriving within debounceTime of the last handled one are ignored
    override fun onClick(v: View) {
        val currentTimeMillis = System.currentTimeMillis()
        // With 500 ms, a click at 1000 is handled, one at 1400 is dropped (400 is not over 500),
        // and one at 1600 runs (600).
        if ((currentTimeMillis - lastClickTime) > debounceTime) {
            action.invoke()
            lastClickTime = currentTimeMillis
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = isUnderlineText
    }

}
