/*
 * Converts the disabled-helpers list to and from JSON using only the Json format's element API, so
 * it throws on any other format. Decoding walks the array and keeps the helpers it can match, and
 * encoding writes each helper's exact name.
 */
package ru.selranex.dgismobile.payment.greenpay.sdk.config

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.SerializationException
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonPrimitive
import spay.sdk.api.SPayHelpers

/**
 * Converts a JSON array of SPayHelpers name strings to and from a list,
 * matching names case-insensitively. Unknown values are skipped.
 */
object SPayHelpersListSerializer : KSerializer<List<SPayHelpers>> {
    /**
     * Reports a list of strings, so the schema shows the same shape as the JSON written by
     * serialize.
     */
    override val descriptor: SerialDescriptor = ListSerializer(String.serializer()).descriptor

    override fun deserialize(decoder: Decoder): List<SPayHelpers> {
        val jsonDecoder = decoder as? JsonDecoder
            ?: throw SerializationException("Expected JsonDecoder")
        // Throws if the value is not a JSON array, so one bare string is rejected.
        val element = jsonDecoder.decodeJsonElement().jsonArray
        return element.mapNotNull { item ->
            val name = item.jsonPrimitive.content
            // Duplicates are kept as is, so a helper listed twice appears twice.
            SPayHelpers.entries.firstOrNull { it.name.equals(name, ignoreCase = true) }
        }
    }

    override fun serialize(encoder: Encoder, value: List<SPayHelpers>) {
        val jsonEncoder = encoder as? JsonEncoder
            ?: throw SerializationException("Expected JsonEncoder")
        // Writes the exact entry names, so a decode-then-encode pass normalizes casing and drops
        // unknown strings.
        jsonEncoder.encodeJsonElement(
            JsonArray(value.map { JsonPrimitive(it.name) }),
        )
    }
}
