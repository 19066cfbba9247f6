package ru.melrano.sdakit.full.assistant.fragment.domain

/**
 * [FullAssistantFragment] snapshot mode
 */
enum class AssistantUiMode {

    FULL,

    TINY,

    /**
     * [FullAssistantFragment] is hidden
     */
    HIDDEN;

    /**
     * Only TINY gives true; FULL and HIDDEN both give false.
     */
    val isTiny: Boolean get() = this == TINY
}
