/*
 * One-shot vibration with three preset lengths; short is the default.
 */
package ru.melrano.sdakit.core.platform.domain.vibration

/**
 * ### Вспомогательные функции. Вибрация.
 */

interface Vibration {
    /**
     * Lengths rise from 300 through 500 to 700.
     */
    enum class VibeDuration(val duration: Long) {
        DURATION_SHORT(300),
        DURATION_MIDDLE(500),
        DURATION_LONG(700)
    }

    fun vibrateOnce(vibeDuration: VibeDuration = VibeDuration.DURATION_SHORT)
}
