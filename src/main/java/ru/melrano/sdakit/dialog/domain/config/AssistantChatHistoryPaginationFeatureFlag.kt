package ru.melrano.sdakit.dialog.domain.config

import ru.melrano.sdakit.core.config.domain.FeatureFlag

/**
 * Defines flag for enable or disable pagination in assistant chat history.
 *
 */
interface AssistantChatHistoryPaginationFeatureFlag : FeatureFlag {

    /**
     * [true] if pagination is enabled, `false` otherwise, default = false.
     */
    fun isPaginationHistoryEnabled(): Boolean = false
}
