/*
 * Source-only marker annotation whose companion holds channel counts as plain Int constants: 1 for
 * mono, 2 for stereo.
 */
package ru.melrano.sdakit.audio.domain.processing.codec.annotations

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Retention(AnnotationRetention.SOURCE)
public annotation class NumberOfChannels {

  public companion object {

    public const val MONO: Int = 1
    public const val STEREO: Int = 2
  }
}
