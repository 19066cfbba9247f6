package ru.tordabex.mobile.core.assistantb2c.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Локализация UI ответов ассистента
 */
@Serializable
public data class MessageBubbleAssistantLocalization(
    /**
     * Данные о контенте в ответе
     */
    @SerialName(value = "Content")
    val content: TextLocalization,

    /**
     * Данные о неподдерживаемом контенте в ответе
     */
    @SerialName(value = "UnsupportedContent")
    val unsupportedContent: TextLocalization,

    /**
     * Данные ответа: если ничего не найдено
     */
    @SerialName(value = "NothingFound")
    val nothingFound: List<TextLocalization>,

    /**
     * Данные ответа: если ничего не найдено, с запасным вариантом
     */
    @SerialName(value = "NothingFoundWithFallback")
    val nothingFoundWithFallback: List<TextLocalization>,
)
