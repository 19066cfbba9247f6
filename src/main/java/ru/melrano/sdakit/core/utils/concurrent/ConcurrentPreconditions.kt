package ru.melrano.sdakit.core.utils.concurrent

import android.os.Looper

/**
 * Проверка того, что вызов не на главном потоке.
 */
fun requireWorkerThread() {
    // Throws IllegalArgumentException on the main thread. Any other thread passes, even one
    // without a Looper.
    require(Looper.myLooper() != Looper.getMainLooper()) { "Must NOT be called on main thread" }
}
