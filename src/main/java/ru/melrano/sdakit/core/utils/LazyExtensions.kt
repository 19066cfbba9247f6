package ru.melrano.sdakit.core.utils

import kotlin.LazyThreadSafetyMode

/**
 * Similar to [lazy] but sets [LazyThreadSafetyMode.NONE] as a default threading mode that
 * brings some performance
 * boost in case you need to calculate delegate in _single thread_ or already synchronized
 * calculation of the delegate.
 */
fun <T> unsafeLazy(block: () -> T): Lazy<T> = lazy(LazyThreadSafetyMode.NONE, block)
