/*
 * Abstraction for obtaining an AudioEncoder without naming a codec.
 */
package ru.melrano.sdakit.audio.domain.processing.codec

public interface AudioEncoderFactory {

  public fun create(): AudioEncoder
}
