package ru.melrano.sdakit.core.utils

/**
 * Use this method to ensure upcast to type specified in signature.
 * If not an upcast to a type specified in a signature [ClassCastException] will be thrown.
 */
inline fun <reified T> Any.toInstance(): T {
    // Because T is reified, the cast is checked at run time and fails here with
    // ClassCastException, though generic type arguments are still erased.
    return this as T
}

/**
 * Returns the receiver unchanged.
 */
fun <T> T.getExhaustive(): T = this
