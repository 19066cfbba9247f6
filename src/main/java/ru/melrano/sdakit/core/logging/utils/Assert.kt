/*
 * fail ignores its message lambda and returns Unit; failOn only wraps its condition.
 */
package ru.melrano.sdakit.core.logging.utils

object Assert {
    inline fun fail(message: () -> String = { "" }) = Unit
    fun failOn(condition: () -> Boolean = { true }) = FailureCondition(condition)
}
