package ru.tordabex.mobile.core.assistantb2c.sdk.chatlayout

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/** Assistant SDK vertical placement of the start screen content, sent as its lower-case value. */
@Serializable(with = VerticalAlignmentSerializer::class)
enum class VerticalAlignment(val value: String) { TOP("top"), CENTER("center"), BOTTOM("bottom") }

object VerticalAlignmentSerializer : KSerializer<VerticalAlignment> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("VerticalAlignment", PrimitiveKind.STRING)
    override fun serialize(encoder: Encoder, value: VerticalAlignment) = encoder.encodeString(value.value)
    override fun deserialize(decoder: Decoder): VerticalAlignment {
        val v = decoder.decodeString()
        return VerticalAlignment.entries.firstOrNull { it.value == v } ?: VerticalAlignment.CENTER
    }
}
