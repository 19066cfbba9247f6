package ru.tordabex.mobile.core.assistantb2c.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Локализация для кнопок в пузыре с ответом ассистента
 */
@Serializable
public data class MessageActionBarLocalization(
    /**
     * Локализация кнопок
     */
    @SerialName(value = "Button")
    val button: MessageActionBarButtonLocalization,
)
