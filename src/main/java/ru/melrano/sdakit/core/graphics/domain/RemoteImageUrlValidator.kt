package ru.melrano.sdakit.core.graphics.domain

import ru.melrano.sdakit.core.graphics.config.ImageUrlValidationPolicy

/**
 * Incapsulates logic for checking remote image url correctness.
 */
interface RemoteImageUrlValidator {

    /**
     * Validate image URL
     */
    fun isValid(url: String): ImageUrlValidationPolicy.ValidationStatus
}
