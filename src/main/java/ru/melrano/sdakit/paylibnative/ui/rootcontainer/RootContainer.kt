package ru.melrano.sdakit.paylibnative.ui.rootcontainer

import java.util.concurrent.atomic.AtomicReference

/**
 * Holds the component of the payment screens shown now, which their views inject themselves from.
 */
internal object RootContainer {

    val holder = AtomicReference<Any?>(null)

    fun provide(): Any? = holder.get()
}
