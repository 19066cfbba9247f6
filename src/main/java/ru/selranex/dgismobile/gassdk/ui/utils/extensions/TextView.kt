/*
 * Wraps TextView listeners as callback flows: collecting installs a listener that sends into the
 * flow, and cancelling the collector runs awaitClose to detach it. Click and editor-action flows
 * use the view's single listener slot, so a newer collector replaces an older one's listener.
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
    setOnClickListener { trySend(true) }
    awaitClose { setOnClickListener(null) }
}

fun TextView.inputActionDoneFlow() = callbackFlow {
    setOnEditorActionListener { v, actionId, event ->
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            trySend(true)
        }
        // Returning false leaves the action unconsumed, so the default Done handling still runs.
        false
    }
    awaitClose { setOnEditorActionListener(null) }
}

/**
 * Conflate keeps only the newest text for a slow collector, and onStart emits the current text
 * before any edit.
 */
fun TextView.textChanges() = callbackFlow {
    checkMainThread()
    val listener = object : TextWatcher {
        override fun onTextChanged(
            s: CharSequence,
            start: Int,
            before: Int,
            count: Int,
        ) {
            trySend(s)
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun afterTextChanged(s: Editable) {}
    }

    addTextChangedListener(listener)
    awaitClose { removeTextChangedListener(listener) }
}.conflate().onStart { emit(text) }
