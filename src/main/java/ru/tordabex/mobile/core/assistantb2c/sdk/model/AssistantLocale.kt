package ru.tordabex.mobile.core.assistantb2c.sdk.model

/** Assistant SDK languages of the assistant's texts. */
enum class AssistantLocale { RU, EN }
