package ru.selranex.ai.agent.data

/**
 * Agent state
 */
data class AgentState(
    val isLoading: Boolean = false,
    val errorMessage: String? = null,
    val openAssistantScreen: Boolean = false
)
