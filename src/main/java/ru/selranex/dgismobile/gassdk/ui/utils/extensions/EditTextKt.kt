/*
 * Turns an EditText's focus events into conflated Boolean Flows; the masked variant emits whatever
 * Boolean ExtendedMaskedTextChangedListener's callback passes. Collection must start on the main
 * thread, and cancelling removes the listeners.
 */
package ru.selranex.dgismobile.gassdk.ui.utils.extensions

import android.view.View
import android.widget.EditText
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.conflate
import ru.selranex.dgismobile.gassdk.ui.utils.ExtendedMaskedTextChangedListener

fun EditText.focusChanges(): Flow<Boolean> =
    callbackFlow {
        checkMainThread()

        val listener = View.OnFocusChangeListener { _, value -> trySend(value) }
        // Replaces any focus listener already set, and on close it is cleared to null, not
        // restored.
        onFocusChangeListener = listener

        awaitClose {
            onFocusChangeListener = null
        }
    }.conflate()

fun EditText.focusChangesWithMask(mask: String): Flow<Boolean> =
    callbackFlow {
        checkMainThread()

        val listener = ExtendedMaskedTextChangedListener(this@focusChangesWithMask, mask) { _, value ->
            trySend(value)
        }
        onFocusChangeListener = listener.focusChangeListener
        addTextChangedListener(listener)

        awaitClose {
            onFocusChangeListener = null
            removeTextChangedListener(listener)
        }
    }.conflate()
