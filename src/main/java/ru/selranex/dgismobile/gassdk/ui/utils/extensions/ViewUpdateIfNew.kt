/*
 * Calls setText only when the string differs, which skips redundant updates and the text-change
 * callbacks they would trigger.
 */
package ru.selranex.dgismobile.gassdk.ui.utils.extensions

import android.widget.EditText

fun EditText.setTextIfNew(newText: CharSequence) {
    if (newText != text.toString()) {
        setText(newText)
    }
}
