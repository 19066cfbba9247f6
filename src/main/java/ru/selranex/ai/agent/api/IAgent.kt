package ru.selranex.ai.agent.api

/**
 * Main public interface for Assistant SDK
 */
interface IAgent {
    /**
     * Launch Assistant screen
     */
    fun launch(launchDataJson: String, entryPoint:String)

}
