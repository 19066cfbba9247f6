package ru.melrano.sdakit.core.di.platform

/**
 * Factory without parameters.
 */
fun interface Factory0<out T> {
    fun create(): T
}

/**
 * Factory with one parameter.
 */
fun interface Factory1<in P1, out T> {
    fun create(p1: P1): T
}
