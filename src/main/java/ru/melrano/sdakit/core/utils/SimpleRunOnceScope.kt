/*
 * Runs only the first block it gets; the flag clears before the block runs, so a block that throws
 * is never rerun.
 */
package ru.melrano.sdakit.core.utils

internal class SimpleRunOnceScope : RunOnceScope {
    private var isActive: Boolean = true

    override fun run(block: () -> Unit) {
        if (isActive) {
            isActive = false
            block()
        }
    }
}
