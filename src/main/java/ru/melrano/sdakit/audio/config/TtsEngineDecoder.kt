package ru.melrano.sdakit.audio.config

/**
 * Decoder the TTS stream is encoded for: DEFAULT is PCM (optionally with a wave header), OPUS_HQ
 * is Ogg/Opus.
 */
enum class TtsEngineDecoder {
    DEFAULT,
    OPUS_HQ
}
