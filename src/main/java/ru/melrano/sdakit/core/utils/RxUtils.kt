package ru.melrano.sdakit.core.utils

import io.reactivex.plugins.RxJavaPlugins

/**
 * Executes given [block] of code without otherwise unhandled errors propagation.
 */
inline fun suppressUnhandledErrors(block: () -> Unit) {
    val currentHandler = RxJavaPlugins.getErrorHandler()
    // The handler is global, so errors from any thread during block are dropped. finally restores
    // it even if block throws.
    RxJavaPlugins.setErrorHandler { /* error skipped */ }
    try {
        block()
    } finally {
        RxJavaPlugins.setErrorHandler(currentHandler)
    }
}
