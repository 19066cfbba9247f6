/*
 * Carries one message's id, name, JSON payload, launched app id and reason, with the reason
 * defaulting to an empty one. Equality, hashing and text output all use the same five fields, and
 * the payload is read through its serialized string in each.
 */
package ru.melrano.sdakit.smartapps.domain.spinner

import androidx.annotation.Keep
import org.json.JSONObject
import ru.melrano.sdakit.messages.domain.models.meta.VpsMessageReasonModel

@Keep
class SpinnerParams(
    val messageId: Long,
    val messageName: String,
    val payload: JSONObject,
    val launchedAppId: String,
    val messageReason: VpsMessageReasonModel = VpsMessageReasonModel.empty()
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same runtime class, so an instance of any subclass never equals a
        // plain SpinnerParams.
        if (other?.javaClass != SpinnerParams::class.java) return false

        other as SpinnerParams

        if (messageId != other.messageId) return false
        if (messageName != other.messageName) return false
        // JSONObject has no structural equality, so payloads are compared by their serialized form
        if (payload.toString() != other.payload.toString()) return false
        if (launchedAppId != other.launchedAppId) return false
        if (messageReason != other.messageReason) return false

        return true
    }

    override fun hashCode(): Int {
        // Fields are folded in the same order as in equals, each step multiplying the running
        // value by 31.
        var result = messageId.hashCode()
        result = 31 * result + messageName.hashCode()
        // Hashes the same serialized string that equals compares, so equal objects always get
        // equal hash codes.
        result = 31 * result + payload.toString().hashCode()
        result = 31 * result + launchedAppId.hashCode()
        result = 31 * result + messageReason.hashCode()
        return result
    }

    override fun toString(): String {
        // The payload is printed as its full JSON text.
        return "SpinnerParams(" +
                "messageId=$messageId, " +
                "messageName='$messageName', " +
                "payload=$payload, " +
                "launchedAppId='$launchedAppId', " +
                "messageReason='$messageReason')"
    }
}
