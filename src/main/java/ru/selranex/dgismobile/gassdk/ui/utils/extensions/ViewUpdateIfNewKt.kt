/*
 * Skips setText, and the TextWatcher callbacks it fires, when the text is unchanged.
 */
package ru.selranex.dgismobile.gassdk.ui.utils.extensions

import android.widget.EditText

fun EditText.setTextIfNew(newText: CharSequence) {
    if (newText != text.toString()) {
        setText(newText)
    }
}
