package ru.tordabex.mobile.core.assistantb2c.sdk.parser

/** Assistant SDK JSON writer the entry-point data is serialized with. */
interface JsonParser {
    fun toJson(value: Any): String
}
