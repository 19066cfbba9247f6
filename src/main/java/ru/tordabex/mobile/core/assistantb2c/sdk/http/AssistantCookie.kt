package ru.tordabex.mobile.core.assistantb2c.sdk.http

/** Assistant SDK cookie handed to the host to store (expires in epoch milliseconds, if any). */
data class AssistantCookie(
    val name: String,
    val value: String,
    val domain: String?,
    val path: String = "",
    val secure: Boolean = false,
    val httpOnly: Boolean = false,
    val expires: Long? = null,
)
