package ru.melrano.sdakit.core.graphics.di

import androidx.annotation.Keep
import ru.melrano.sdakit.core.graphics.config.ImageSslSocketFactoryProvider
import ru.melrano.sdakit.core.graphics.config.ImageUrlValidationPolicy

/**
 * Dependencies of the Core Graphics Component
 */
@Keep
interface CoreGraphicsDependencies {

    /**
     * Returns provider of SSLSocketFactory
     * for secure image loading implementation.
     */
    val imageSslSocketFactoryProvider: ImageSslSocketFactoryProvider?
        get() = null

    /**
     * Returns Image Url validation policy that provides additional checks of url.
     */
    val imageUrlValidationPolicy: ImageUrlValidationPolicy

    companion object {
        /**
         * Returns Core Graphics Dependencies with default config.
         */
        @Keep
        fun defaultConfig(): CoreGraphicsDependencies {
            // Only the validation policy is overridden, so imageSslSocketFactoryProvider keeps its
            // interface default of null.
            return object : CoreGraphicsDependencies {
                /**
                 * The getter builds a new ImageUrlValidationPolicy on every read, so two reads
                 * never return the same instance.
                 */
                override val imageUrlValidationPolicy: ImageUrlValidationPolicy
                    get() = ImageUrlValidationPolicy.NoValidationPolicy
            }
        }
    }
}
