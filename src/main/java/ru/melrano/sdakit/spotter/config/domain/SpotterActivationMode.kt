package ru.melrano.sdakit.spotter.config.domain

/**
 * Spotter detections mode
 */
enum class SpotterActivationMode {
    /**
     * assistant callname salut detection
     */
    SALUT,

    /**
     * salut and assistant callname detection
     */
    SALUT_OR_CHARACTER_NAME,

    /**
     * salut and other callname detection
     */
    SALUT_OR_ANY_CHARACTER_NAME
}
