/*
 * Creates a new OggOpusDecoderImpl on each call to create, passing it the injected logger factory.
 */
package ru.melrano.sdakit.core.oggopus.domain

import javax.inject.Inject

import ru.melrano.sdakit.core.logging.domain.LoggerFactory

internal class OggOpusDecoderFactoryImpl @Inject constructor(private val loggerFactory: LoggerFactory) : OggOpusDecoderFactory {

    override fun create(): OggOpusDecoder =
        OggOpusDecoderImpl(loggerFactory)
}
