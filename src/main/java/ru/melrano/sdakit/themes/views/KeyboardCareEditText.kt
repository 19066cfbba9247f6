/*
 * An edit text that shows the soft keyboard only once it has both view focus and window focus.
 * requestFocusAndShowKeyboard marks a request as pending and tries at once. If either focus is
 * still missing, each later focus or window-focus callback tries again until both are present.
 */
package ru.melrano.sdakit.themes.views

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.AppCompatEditText

/**
 * Фикс отображения клавиатуры при вхождении в фокус, занятый другим EditText-ом
 */
class KeyboardCareEditText(
    context: Context, attributeSet: AttributeSet?
) : AppCompatEditText(context, attributeSet) {

    private var pendingFocusRequest = false

    private fun showKeyboardIfPending() {
        if (pendingFocusRequest && hasFocus() && hasWindowFocus()) {
            (context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.apply {
                showSoftInput(this@KeyboardCareEditText, 0)
            }
            // Cleared even if the input method service is unavailable, so later focus changes do
            // not reopen the keyboard.
            pendingFocusRequest = false
        }
    }

    fun requestFocusAndShowKeyboard() {
        requestFocus()
        pendingFocusRequest = true
        showKeyboardIfPending()
    }

    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect)
        showKeyboardIfPending()
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        showKeyboardIfPending()
    }
}
