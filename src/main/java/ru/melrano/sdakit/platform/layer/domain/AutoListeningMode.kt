package ru.melrano.sdakit.platform.layer.domain

/**
 * Режим автоматического прослушивания.
 *
 * Используйте [PlatformLayer.Audio.observeAutoListeningMode], чтобы получать актуальный режим.
 */
public enum class AutoListeningMode {
    /**
     * Режим события [AutoListeningEvent.VoiceEvent].
     */
    Voice,

    /**
     * Режим события [AutoListeningEvent.MusicEvent].
     */
    Music,
}
