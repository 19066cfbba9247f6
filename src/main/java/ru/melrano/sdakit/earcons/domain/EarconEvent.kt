package ru.melrano.sdakit.earcons.domain

import androidx.annotation.Keep

/**
 * Moments of the dialog that an earcon (a short sound cue) marks.
 */
@Keep
enum class EarconEvent {
    LISTENING_STARTED,
    LISTENING_STOPPED,
    ERROR
}
