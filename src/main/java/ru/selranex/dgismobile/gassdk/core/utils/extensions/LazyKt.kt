/*
 * Creates a Kotlin Lazy with no locking, so it should only be read from one thread.
 */
package ru.selranex.dgismobile.gassdk.core.utils.extensions

fun<T> lazyNotThreadSafe(initializer: () -> T): Lazy<T> = lazy(mode = LazyThreadSafetyMode.NONE, initializer)
