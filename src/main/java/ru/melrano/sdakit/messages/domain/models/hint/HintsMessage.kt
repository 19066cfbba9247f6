package ru.melrano.sdakit.messages.domain.models.hint

import ru.melrano.sdakit.messages.domain.models.Message

/**
 * Message that include current list of [HintList].
 */
interface HintsMessage : Message {

    val hints: HintList
}
