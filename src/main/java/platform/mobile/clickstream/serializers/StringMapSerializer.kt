package platform.mobile.clickstream.serializers

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * A mutable string map as a JSON object.
 */
object StringMapSerializer : KSerializer<MutableMap<String, String>> {
    private val delegate = MapSerializer(String.serializer(), String.serializer())

    override val descriptor: SerialDescriptor = delegate.descriptor

    override fun serialize(encoder: Encoder, value: MutableMap<String, String>) {
        delegate.serialize(encoder, value)
    }

    override fun deserialize(decoder: Decoder): MutableMap<String, String> =
        delegate.deserialize(decoder).toMutableMap()
}
