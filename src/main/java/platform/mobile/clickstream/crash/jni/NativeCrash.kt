/*
 * Carries a native crash record through Android parcels. writeToParcel writes six fields in a
 * fixed order, and the Parcel constructor reads them back in that same order. Meta and profile
 * travel as JSON strings and are rebuilt through their CREATOR parsers.
 */
package platform.mobile.clickstream.crash.jni

import android.os.Parcel
import android.os.Parcelable
import platform.mobile.clickstream.models.meta.ClickstreamMeta
import platform.mobile.clickstream.models.meta.ClickstreamProfile

data class NativeCrash constructor(
    val uuid: String,
    val dumpFilePath: String,
    val meta: ClickstreamMeta,
    val profile: ClickstreamProfile,
    val creationTime: Long,
    val anotherSessionCrash: Boolean
) : Parcelable {
    /**
     * Each read must mirror writeToParcel's order exactly. A null string becomes an empty string
     * before use.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        ClickstreamMeta.CREATOR.getFromJson(parcel.readString() ?: ""),
        ClickstreamProfile.CREATOR.getFromJson(parcel.readString() ?: ""),
        parcel.readLong(),
        parcel.readByte() != 0.toByte()
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(uuid)
            writeString(dumpFilePath)
            writeString(meta.getJsonString())
            writeString(profile.jsonString)
            writeLong(creationTime)
            // The flag is stored as a byte, 1 or 0, and the reader treats any nonzero byte as
            // true.
            writeByte(if (anotherSessionCrash) 1 else 0)
        }
    }

    /**
     * Android looks up this companion to rebuild instances and to allocate typed arrays.
     */
    companion object CREATOR : Parcelable.Creator<NativeCrash> {
        override fun createFromParcel(parcel: Parcel): NativeCrash = NativeCrash(parcel)

        override fun newArray(size: Int): Array<NativeCrash?> = arrayOfNulls(size)
    }
}
