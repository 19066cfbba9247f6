package ru.melrano.sdakit.messages.domain.models

/**
 * Who sent a message: the assistant's answers and system messages, or the user's own input.
 */
public enum class Author {
    ASSISTANT,
    USER
}
