/*
 * Extension functions that configure an EditText: the keyboard language, suppressing the
 * long-press selection menu, a text-change callback, a password-visibility toggle on the right
 * drawable, and switching the IME action. onChange and withPassword return the receiver so calls
 * can be chained.
 */
package ru.melrano.sdakit.core.utils.view

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import java.util.Locale

/**
 * Устанавливает соответсвующий язык [Locale] для поля ввода текста.
 */
fun EditText.locale(locale: Locale = Locale("en")) {
    // Only the plain text class is changed, so number, phone and date fields keep their input
    // type. A ru locale ORs in 512 (2 shl 8); any other language ORs in 256 (1 shl 8).
    if (inputType and InputType.TYPE_MASK_CLASS == InputType.TYPE_CLASS_TEXT) {
        inputType = inputType or when {
            locale.isCyrillic -> KeyboardLocale.TYPE_TEXT_VARIATION_CYRILLIC
            locale.isLatin -> KeyboardLocale.TYPE_TEXT_VARIATION_LATIN
            else -> KeyboardLocale.TYPE_TEXT_VARIATION_LATIN
        }
    }
}

val Locale.isCyrillic: Boolean
    get() = Locale("ru").language == language


val Locale.isLatin: Boolean
    get() = Locale("en").language == language


fun EditText.disableOptions() {
    run {
        setOnLongClickListener { true }
        // Returning false from onCreateActionMode stops the selection menu from being created, and
        // the long-click listener above consumes the press.
        customSelectionActionModeCallback = object : ActionMode.Callback {
            override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean = false

            override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?) = false

            override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?) = false
            override fun onDestroyActionMode(mode: ActionMode?) {}
        }
    }
}

fun <T : EditText> T.onChange(cb: (String) -> Unit): T {
    this.addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            cb(s.toString())
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    })
    return this
}

fun <T : EditText> T.withPassword(showDrawable: Int, hideDrawable: Int): T {
    setCompoundDrawablesWithIntrinsicBounds(0, 0, showDrawable, 0)
    setOnTouchListener { v, event ->
        if (event.action == MotionEvent.ACTION_UP) {
            // Checks whether the tap hit the right drawable: with width 300, paddingRight 16 and a
            // 24-wide drawable, a tap at x 260 or more toggles.
            if (event.x >= width - (paddingRight + compoundDrawables[2].bounds.width())) {
                val typeface = typeface
                // This is an exact match, so any input type other than plain password text
                // switches to the hidden password.
                if (inputType == InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT) {
                    setCompoundDrawablesWithIntrinsicBounds(0, 0, hideDrawable, 0)
                    inputType = InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD or InputType.TYPE_CLASS_TEXT
                } else {
                    setCompoundDrawablesWithIntrinsicBounds(0, 0, showDrawable, 0)
                    inputType = InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT
                }
                setTypeface(typeface) //need to save font type
                setSelection(text.length)
                return@setOnTouchListener true
            }
        }

        // Touches outside the drawable are not consumed, so normal editing still works.
        return@setOnTouchListener false
    }
    return this
}

fun EditText.changeImeAction(context: Context?, imeAction: Int, showKeyboard: Boolean = true) {
    context?.let {
        // Calling restartInput after setting imeOptions makes the keyboard use the new action. A
        // null context does nothing.
        imeOptions = imeAction
        closeKeyboard(it)
        (it.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).restartInput(this)
        if (showKeyboard) showKeyboard(it)
    }
}
