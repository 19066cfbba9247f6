package ru.melrano.sdakit.core.graphics.domain

import java.io.File

/**
 * Incapsulates logic for checking remote image for hash correctness.
 */
interface RemoteImageHashValidator {
    /**
     * @return whether remote image is correct or not.
     */
    fun isCorrect(file: File, hash: String?): Boolean
}
