/*
 * Source-only marker annotation whose companion holds sampling rates in hertz as plain Int
 * constants.
 */
package ru.melrano.sdakit.audio.domain.processing.codec.annotations

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Retention(AnnotationRetention.SOURCE)
public annotation class SamplingRate {

  public companion object {

    public const val KHZ8: Int = 8000
    public const val KHZ12: Int = 12000
    /**
     * KHZ22 and KHZ44 hold 22050 and 44100 Hz, so these two names round the rate down.
     */
    public const val KHZ22: Int = 22050
    public const val KHZ24: Int = 24000
    public const val KHZ32: Int = 32000
    public const val KHZ44: Int = 44100
    public const val KHZ16: Int = 16000
    public const val KHZ48: Int = 48000
  }
}
