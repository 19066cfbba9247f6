package ru.tordabex.mobile.core.assistantb2c.sdk.http

/** Assistant SDK read-only view of a response's headers. */
interface HttpHeaders {
    fun firstValue(name: String): String?
    fun values(name: String): List<String>
    fun names(): Set<String>
    operator fun contains(name: String): Boolean
}
