/*
 * Wrap any non-null receiver in WithLast with a fixed or chosen last flag.
 */
package ru.melrano.sdakit.core.utils

fun <T : Any> T.setLast(): WithLast<T> = WithLast(this, true)
fun <T : Any> T.setNotLast(): WithLast<T> = WithLast(this, false)
fun <T : Any> T.withLast(isLast: Boolean) = WithLast(this, isLast)
