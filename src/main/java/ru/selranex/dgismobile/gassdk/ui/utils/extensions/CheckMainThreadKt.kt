/*
 * Throws IllegalStateException naming the current thread unless it runs on the main looper's
 * thread.
 */
package ru.selranex.dgismobile.gassdk.ui.utils.extensions

import android.os.Looper

fun checkMainThread() = check(Looper.myLooper() == Looper.getMainLooper()) {
    return@check "Expected to be called on the main thread but was " + Thread.currentThread().name
}
