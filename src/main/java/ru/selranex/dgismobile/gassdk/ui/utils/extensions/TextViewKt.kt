/*
 * Turns TextView events into cold flows: clicks, the keyboard's done action and text edits each
 * become emissions. Each flow installs its listener when collection starts and clears it in
 * awaitClose when collection ends. The click and editor-action flows share the view's single
 * listener slot, so a second collector replaces the first one's listener.
 */
package ru.selranex.dgismobile.gassdk.ui.utils.extensions

import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.onStart

fun TextView.clickListener() = callbackFlow {
    // trySend never suspends on the UI thread, and a failed send is ignored.
    setOnClickListener { trySend(true) }
    awaitClose {
        setOnClickListener(null)
    }
}

fun TextView.inputActionDoneFlow() = callbackFlow {
    setOnEditorActionListener { _, actionId, _ ->
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            trySend(true)
        }
        // Returning false leaves the action unconsumed, so the editor's default handling still
        // runs.
        false
    }
    awaitClose {
        setOnEditorActionListener(null)
    }
}

fun TextView.textChanges() = callbackFlow {
    checkMainThread()
    val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // Sends the live CharSequence on every edit.
            trySend(s)
        }

        override fun afterTextChanged(s: Editable) {
        }
    }
    addTextChangedListener(textWatcher)
    awaitClose {
        removeTextChangedListener(textWatcher)
    }
}.conflate().onStart {
    // Seeds the current text so collectors get a value before any edit; conflate keeps only the
    // newest text for a slow collector.
    emit(text)
}
