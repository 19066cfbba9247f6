package ru.melrano.sdakit.core.graphics.domain

/**
 * Incapsulates logic for checking image url correctness.
 */
interface ImageUrlCorrectness {
    /**
     * @return whether image url is correct or not.
     */
    fun isCorrect(url: String): Boolean
}
