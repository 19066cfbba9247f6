package ru.melrano.sdakit.music.recognition.config

import ru.melrano.sdakit.core.config.domain.FeatureFlag

/**
 * Интерфейс конфигурации распознавания музыки
 */
interface MusicRecognitionFeatureFlag : FeatureFlag {

    /**
     * Включение функции распознавания музыки (по умолчанию выключена)
     */
    val isMusicRecognitionEnabled: Boolean
        get() = false
}
