package ru.melrano.sdakit.messages.asr.data

/**
 * What started a voice request.
 */
enum class ActivationSource {
    BUTTON,
    SPOTTER,
    AUTO_LISTENING,
    PUSH_TO_TALK
}
