/*
 * Inline value class holding a Boolean lambda that defaults to true and is not invoked here.
 */
package ru.melrano.sdakit.core.logging.utils

@JvmInline
value class FailureCondition(val condition: () -> Boolean = { true })
