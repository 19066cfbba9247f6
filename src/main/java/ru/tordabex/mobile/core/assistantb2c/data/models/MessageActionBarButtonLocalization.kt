package ru.tordabex.mobile.core.assistantb2c.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Локализация для кнопок в пузыре с ответом ассистента
 */
@Serializable
public data class MessageActionBarButtonLocalization(
    /**
     * Данные для кнопки 'скопировать'
     */
    @SerialName(value = "Copy")
    val copyButton: TextLocalization,
)
