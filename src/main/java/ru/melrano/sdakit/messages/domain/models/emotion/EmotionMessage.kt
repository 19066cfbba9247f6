/*
 * Declares a message contract that adds one emotion name string to Message.
 */
package ru.melrano.sdakit.messages.domain.models.emotion

import ru.melrano.sdakit.messages.domain.models.Message

interface EmotionMessage : Message {

    val emotionName: String
}
