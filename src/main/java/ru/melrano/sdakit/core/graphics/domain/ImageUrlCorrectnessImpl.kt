/*
 * Accepts an image URL only when Android's Uri parser yields both a non-blank scheme and a
 * non-blank path.
 */
package ru.melrano.sdakit.core.graphics.domain

import android.net.Uri
import javax.inject.Inject

/**
 * Validating image URL
 */
internal class ImageUrlCorrectnessImpl @Inject constructor() : ImageUrlCorrectness {
    override fun isCorrect(url: String): Boolean {
        val uri = Uri.parse(url)
        // So a bare "img.png" fails because it has no scheme.
        return uri.path.isNullOrBlank().not() && uri.scheme.isNullOrBlank().not()
    }
}
