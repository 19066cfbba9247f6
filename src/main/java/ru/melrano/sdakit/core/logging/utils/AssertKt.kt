/*
 * Adds infix withMessage, which evaluates neither condition nor message and returns Unit.
 */
@file:JvmName("AssertKt")

package ru.melrano.sdakit.core.logging.utils

inline infix fun FailureCondition.withMessage(message: () -> String) = Unit
