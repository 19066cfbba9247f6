package ru.selranex.ai.agent.api


/**
 * Interface for initializing the assistant SDK with configuration data
 */
interface IInitializeInteractor {
    /**
     * Initialize the assistant SDK with configuration data
     * @param baseUrl Base URL for the assistant backend
     * @param termsOfServiceUrl URL for terms of service
     * @param entryPoint Entry point identifier
     */
    suspend fun initialize(baseUrl: String, termsOfServiceUrl: String, entryPoint: String): Result<Unit>
}
