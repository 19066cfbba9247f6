/*
 * Reads and writes the stage as a plain string with the descriptor name SPayStage, using only
 * generic encoder calls, so it works with any string-capable format.
 */
package ru.selranex.dgismobile.payment.greenpay.sdk.config

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import spay.sdk.api.SPayStage

/**
 * Deserializes a string into SPayStage enum by entry name,
 * case-insensitive. Falls back to SPayStage.Prod for unknown values.
 */
object SPayStageSerializer : KSerializer<SPayStage> {
    override val descriptor = PrimitiveSerialDescriptor("SPayStage", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): SPayStage {
        val raw = decoder.decodeString()
        // A misspelled or unknown stage does not fail; it silently selects Prod.
        return SPayStage.entries.firstOrNull { it.name.equals(raw, ignoreCase = true) }
            ?: SPayStage.Prod
    }

    override fun serialize(encoder: Encoder, value: SPayStage) {
        // Writes the exact entry name, which deserialize matches back to the same stage.
        encoder.encodeString(value.name)
    }
}
