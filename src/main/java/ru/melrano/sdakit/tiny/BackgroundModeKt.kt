/*
 * Adds an extension that is true only when a BackgroundMode equals Transparent.
 */
@file:JvmName("BackgroundModeKt")

package ru.melrano.sdakit.tiny

fun BackgroundMode.isTransparent() = this == BackgroundMode.Transparent
