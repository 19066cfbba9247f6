package ru.tordabex.mobile.core.assistantb2c.sdk.carousel

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/** Assistant SDK carousel layout of the chat web view, sent as its lower-case value. */
@Serializable(with = CarouselTypeSerializer::class)
enum class CarouselType(val value: String) { DEFAULT("default"), TILED("tiled") }

/** Assistant SDK source of a carousel's items, sent as its lower-case value. */
@Serializable(with = DataSourceTypeSerializer::class)
enum class DataSourceType(val value: String) { WIDGET("widget"), SECTIONS("sections") }

object CarouselTypeSerializer : KSerializer<CarouselType> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("CarouselType", PrimitiveKind.STRING)
    override fun serialize(encoder: Encoder, value: CarouselType) = encoder.encodeString(value.value)
    override fun deserialize(decoder: Decoder): CarouselType {
        val v = decoder.decodeString()
        return CarouselType.entries.firstOrNull { it.value == v } ?: CarouselType.DEFAULT
    }
}

object DataSourceTypeSerializer : KSerializer<DataSourceType> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("DataSourceType", PrimitiveKind.STRING)
    override fun serialize(encoder: Encoder, value: DataSourceType) = encoder.encodeString(value.value)
    override fun deserialize(decoder: Decoder): DataSourceType {
        val v = decoder.decodeString()
        return DataSourceType.entries.firstOrNull { it.value == v } ?: DataSourceType.WIDGET
    }
}
