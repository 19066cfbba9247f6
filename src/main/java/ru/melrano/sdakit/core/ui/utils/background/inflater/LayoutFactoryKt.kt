/*
 * Process-wide counter that hands each LayoutFactory its id.
 */
@file:JvmName("LayoutFactoryKt")

package ru.melrano.sdakit.core.ui.utils.background.inflater

import java.util.concurrent.atomic.AtomicInteger

internal val idHolder = AtomicInteger(0)
