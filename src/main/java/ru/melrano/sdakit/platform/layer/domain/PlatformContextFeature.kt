package ru.melrano.sdakit.platform.layer.domain

/**
 * Функции, доступные в текущем состоянии платформы.
 */
public enum class PlatformContextFeature {
    /**
     * Текущее состояние платформы поддерживает голосовой ввод.
     */
    VoiceInput,
}
