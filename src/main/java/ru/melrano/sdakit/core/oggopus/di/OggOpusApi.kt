package ru.melrano.sdakit.core.oggopus.di

import ru.melrano.sdakit.core.di.platform.Api
import ru.melrano.sdakit.core.oggopus.domain.OggOpusDecoderFactory

/**
 * Api provided by the Core OggOpus module.
 *
 * The [OggOpusApi] module provides the [OggOpusDecoderFactory]
 * for decoding Ogg Opus-encoded audio data.
 */
interface OggOpusApi : Api {
    /**
     * Bound in ProjectScope, so one component hands out a single factory instance.
     */
    val oggOpusDecoderFactory: OggOpusDecoderFactory
}
