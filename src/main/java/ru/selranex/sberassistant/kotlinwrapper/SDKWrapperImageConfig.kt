/*
 * Configures image loading in the graphics core with a hash-check URL validation policy fed an
 * empty list.
 */
package ru.selranex.sberassistant.kotlinwrapper

import ru.melrano.sdakit.core.graphics.config.ImageSslSocketFactoryProvider
import ru.melrano.sdakit.core.graphics.config.ImageUrlValidationPolicy
import ru.melrano.sdakit.core.graphics.di.CoreGraphicsDependencies

internal class SDKWrapperImageConfig : CoreGraphicsDependencies {
  override val imageUrlValidationPolicy = ImageUrlValidationPolicy.HashCheckValidationPolicy(SDKWrapperEmptyUrlList)
  /**
   * No SSL socket factory provider of its own; the interface default from super is returned.
   */
  override val imageSslSocketFactoryProvider: ImageSslSocketFactoryProvider?
    get() = super.imageSslSocketFactoryProvider
}
