/*
 * Captures one thread's name, priority, group, state, id, flags and stack frames as a value that
 * can be written both as JSON through kotlinx serialization and into an Android Parcel. The
 * companion's create builds a snapshot from a live Thread. The Parcel constructor and
 * writeToParcel must handle the fields in the same order. Inside a parcel the frames travel as one
 * JSON string made with a different element serializer from the one the class uses for ordinary
 * JSON.
 */
package platform.mobile.clickstream.models.crash.thread

import android.os.Parcel
import android.os.Parcelable
import conversions.toBoolean
import conversions.toInt
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import serializers.StackTraceElementParcelSerializer
import serializers.StackTraceElementSerializer

@Serializable
data class ThreadSnapshot(
    val name: String,
    val priority: Int,
    val group: String,
    val state: Int,
    val id: String,
    val isMainThread: Boolean = false,
    val isAffected: Boolean = false,
    var stackTrace: List<@Serializable(with = StackTraceElementSerializer::class) StackTraceElement> = emptyList(),
) :
    Parcelable {
    /**
     * Reads fields in the order writeToParcel writes them; a null string becomes empty and a
     * missing frames string becomes an empty list.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readInt().toBoolean(),
        parcel.readInt().toBoolean(),
        parcel.readString()?.let {
            Json.decodeFromString(
                ListSerializer(StackTraceElementParcelSerializer),
                it
            )
        } ?: emptyList()

    ) {
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeInt(priority)
        parcel.writeString(group)
        parcel.writeInt(state)
        parcel.writeString(id)
        // Booleans are written as ints through toInt and read back with toBoolean in the Parcel
        // constructor.
        parcel.writeInt(isMainThread.toInt())
        parcel.writeInt(isAffected.toInt())
        // The stack trace is stored in the parcel as a JSON string.
        parcel.writeString(
            Json.encodeToString(
                ListSerializer(StackTraceElementParcelSerializer),
                stackTrace
            )
        )
    }

    companion object CREATOR : Parcelable.Creator<ThreadSnapshot> {
        /**
         * State is kept as the Thread.State ordinal and the id as decimal text; a thread with no
         * group gets an empty group name, and a null frames array gives an empty list.
         */
        fun create(
            thread: Thread,
            stackTrace: Array<StackTraceElement>?,
            isMainThread: Boolean = false,
            isAffected: Boolean = false,
        ) =
            ThreadSnapshot(
                thread.name,
                thread.priority,
                thread.threadGroup?.name ?: "",
                thread.state.ordinal,
                thread.id.toString(),
                isMainThread,
                isAffected,
                stackTrace?.toMutableList() ?: emptyList(),

                )

        override fun createFromParcel(parcel: Parcel): ThreadSnapshot {
            return ThreadSnapshot(parcel)
        }

        override fun newArray(size: Int): Array<ThreadSnapshot?> {
            return arrayOfNulls(size)
        }
    }
}
