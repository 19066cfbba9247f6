package ru.tordabex.mobile.core.assistantb2c.sdk.router

/** The assistant backend's router: where chat requests go and how the client names itself. */
object Router {
    data class Config(val baseUrl: String, val userAgentMarker: String)
}
