/*
 * Validates an image URL in two stages: a structural check by ImageUrlCorrectness, then, only if
 * that passes, a status from ImageUrlValidationPolicy, which also receives the hash-check feature
 * flag.
 */
package ru.melrano.sdakit.core.graphics.domain

import javax.inject.Inject
import ru.melrano.sdakit.core.graphics.config.CheckHashFeatureFlag
import ru.melrano.sdakit.core.graphics.config.ImageUrlValidationPolicy

internal class RemoteImageUrlValidatorImpl @Inject constructor(
    private val policy: ImageUrlValidationPolicy,
    private val imageUrlCorrectness: ImageUrlCorrectness,
    private val checkHashFlag: CheckHashFeatureFlag
) : RemoteImageUrlValidator {

    override fun isValid(url: String): ImageUrlValidationPolicy.ValidationStatus {
        return if (imageUrlCorrectness.isCorrect(url)) {
            policy.getValidationStatus(url, checkHashFlag)
        } else {
            // Malformed URLs are rejected without consulting the policy.
            ImageUrlValidationPolicy.ValidationStatus.NOT_VALID
        }
    }
}
