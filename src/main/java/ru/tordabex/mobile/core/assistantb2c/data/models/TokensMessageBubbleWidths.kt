package ru.tordabex.mobile.core.assistantb2c.data.models

import kotlinx.serialization.Serializable

// DTO модели для десериализации токенов.
// Используют kotlinx.serialization.

@Serializable
data class TokensMessageBubbleWidths(
    val assistant: Int,
    val own: Int
)
