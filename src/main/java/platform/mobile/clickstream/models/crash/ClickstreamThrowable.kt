/*
 * Turns a Throwable chain into a serializable, parcelable model. createFromThrowable walks the
 * causes recursively, keeping the class name, a cleaned and capped message and the stack trace,
 * and a capped description is derived from the name and message. In a parcel, crashAction,
 * message, the stack trace as a JSON string and the nested cause are written in that order, and
 * the parcel constructor reads them back in the same order.
 */
package platform.mobile.clickstream.models.crash

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import serializers.StackTraceElementParcelSerializer
import serializers.StackTraceElementSerializer
import utils.toValidText
import utils.truncated

@Serializable
data class ClickstreamThrowable(
    val crashAction: String = "",
    val message: String? = null,
    var stackTrace: List<@Serializable(with = StackTraceElementSerializer::class) StackTraceElement> = listOf(),
    val cause: ClickstreamThrowable? = null
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<ClickstreamThrowable> {
        private const val DEFAULT_EXCEPTION_NAME = "UnhandledException"
        private const val MAX_DESCRIPTION_LENGTH = 2500
        private const val MAX_MESSAGE_LENGTH = 2048
        private const val MAX_INNER_CAUSE_COUNT = 5

        /**
         * countCall starts at 0 and rises by one per cause. Levels 0 through 5 are built, and a
         * cause at level 6 returns null.
         */
        fun createFromThrowable(
            throwable: Throwable?,
            countCall: Int = 0
        ): ClickstreamThrowable? {
            // Stop looping when cause more than max level
            if (throwable == null || countCall > MAX_INNER_CAUSE_COUNT) return null

            // Return null if it has no stackTrace
            val stackTraces = throwable.stackTrace
            // A cause with no stack trace returns null here, so the chain ends at that cause.
            if (stackTraces.isNullOrEmpty()) return null

            val crashName = throwable.javaClass.canonicalName ?: DEFAULT_EXCEPTION_NAME
            return ClickstreamThrowable(
                crashAction = crashName,
                message = validateMessage(throwable.message),
                stackTrace = throwable.stackTrace.toList(),
                cause = createFromThrowable(throwable.cause, countCall + 1)
            )
        }

        private fun validateMessage(message: String?): String? {
            val validMessage = message.toValidText()
            if (validMessage.isEmpty()) return null
            // For example, a 3000-character message keeps its first 2048 characters.
            return if (validMessage.length > MAX_MESSAGE_LENGTH) {
                validMessage.substring(0, MAX_MESSAGE_LENGTH)
            } else {
                validMessage
            }
        }

        override fun createFromParcel(parcel: Parcel): ClickstreamThrowable {
            return ClickstreamThrowable(parcel)
        }

        override fun newArray(size: Int): Array<ClickstreamThrowable?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Not serialized and not written to the parcel, so it is 0 after decoding or unparceling.
     */
    @Transient
    var dataBaseId: Long = 0

    /**
     * EncodeDefault makes this computed value appear in the encoded output. For example,
     * crashAction "java.lang.IllegalStateException" with message "boom" gives
     * "java.lang.IllegalStateException: boom", capped at 2500 characters.
     */
    @EncodeDefault
    val description: String? =
        if (crashAction.isEmpty() && message.isNullOrEmpty()) {
            null
        } else if (message.isNullOrEmpty()) {
            truncated(MAX_DESCRIPTION_LENGTH, crashAction.toValidText())
        } else {
            truncated(MAX_DESCRIPTION_LENGTH, "$crashAction: $message".toValidText())
        }

    // Construct from parcel
    constructor(p: Parcel) : this(
        crashAction = p.readString() ?: "",
        message = p.readString(),
        stackTrace = p.readString()
            ?.let { Json.decodeFromString(ListSerializer(StackTraceElementParcelSerializer), it) }
            .orEmpty(),
        cause = p.readTypedObject(CREATOR)
    )

    override fun describeContents() = 0

    /**
     * The write order must match the parcel constructor's read order. The cause nests recursively
     * through writeTypedObject.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(crashAction)
        parcel.writeString(message)
        parcel.writeString(Json.encodeToString(ListSerializer(StackTraceElementParcelSerializer), stackTrace))
        parcel.writeTypedObject(cause, Parcelable.PARCELABLE_WRITE_RETURN_VALUE)
    }
}
