/*
 * Holds the device, session, app and user identifiers for clickstream events, plus a list of extra
 * identifiers and a utm map. The String fields are vals, but customIdentifiers and utm are mutable
 * collections. copyWithChange builds a new profile from the current fields and then edits its
 * copied collections through addOrIgnore. The profile round-trips as JSON through the kotlinx
 * serializer (jsonString, getFromJson) and through Parcel, where writeToParcel and the Parcel
 * constructor must use the same field order.
 */
package platform.mobile.clickstream.models.meta

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import platform.mobile.clickstream.models.AnalyticsProperty
import platform.mobile.clickstream.serializers.StringMapSerializer

@Serializable
data class ClickstreamProfile(

    val deviceId: String = "",

    val sessionId: String = "",

    val hashUserLoginId: String = "",

    val appBuild: String = "",

    val appDistributor: String = "",

    val clientBlock: String = "",

    val appVersion: String = "",

    val applicationLanguage: String = "",

    val appVersionNumber: String = "",

    val customIdentifiers: MutableList<AnalyticsProperty> = mutableListOf<AnalyticsProperty>(),

    @Serializable(with = StringMapSerializer::class)
    val utm: MutableMap<String, String> = mutableMapOf(),

    ) : Parcelable {
    /**
     * A null value leaves the list unchanged, and an empty value removes every entry with that
     * key. Any other value updates the first matching entry in place, or appends a new one. For
     * example, ("email", "") drops email, while ("email", "a") with no email entry present appends
     * it.
     */
    private fun addOrIgnore(property: MutableList<AnalyticsProperty>, key: String, value: String?) {
        if (value == null) return
        if (value.isEmpty()) {
            property.removeIf { it.key == key }
            return
        }
        property.firstOrNull { it.key == key }?.let {
            it.value = value
        } ?: property.add(AnalyticsProperty(key, value))
    }

    /**
     * A data-class copy is shallow, so the result shares this profile's customIdentifiers list and
     * utm map.
     */
    fun copyToJava(): ClickstreamProfile = copy()

    /**
     * A null argument keeps the current value. sbClientId, phoneNumber and email are not fields;
     * they are stored in customIdentifiers under the companion keys.
     */
    fun copyWithChange(
        deviceId: String? = null,
        sessionId: String? = null,
        hashUserLoginId: String? = null,
        appBuild: String? = null,
        appDistributor: String? = null,
        clientBlock: String? = null,
        appVersion: String? = null,
        applicationLanguage: String? = null,
        appVersionNumber: String? = null,
        sbClientId: String? = null,
        phoneNumber: String? = null,
        email: String? = null,
        customIdentifier: Pair<String, String?>? = null, // empty value to delete
        utm: Map<String, String>? = null
    ): ClickstreamProfile = ClickstreamProfile(
        deviceId = deviceId ?: this.deviceId,
        sessionId = sessionId ?: this.sessionId,
        hashUserLoginId = hashUserLoginId ?: this.hashUserLoginId,
        appBuild = appBuild ?: this.appBuild,
        appDistributor = appDistributor ?: this.appDistributor,
        clientBlock = clientBlock ?: this.clientBlock,
        appVersion = appVersion ?: this.appVersion,
        applicationLanguage = applicationLanguage ?: this.applicationLanguage,
        appVersionNumber = appVersionNumber ?: this.appVersionNumber,
        customIdentifiers = this.customIdentifiers.toMutableList(),
        utm = this.utm.toMutableMap()
    ).apply {
        // This runs inside apply on the new profile, after its constructor copied the collections,
        // so the edits land in the new list rather than this one.
        addOrIgnore(customIdentifiers, SB_CLIENT_ID, sbClientId)
        addOrIgnore(customIdentifiers, PHONE_NUMBER, phoneNumber)
        addOrIgnore(customIdentifiers, EMAIL, email)
        // A pair with a null or empty key is ignored entirely. A null value leaves the entry as it
        // is, and an empty value deletes it.
        customIdentifier?.takeIf { it.first?.isNotEmpty() == true }
            ?.let { addOrIgnore(customIdentifiers, it.first, it.second) }
        // A non-empty map replaces the whole utm map rather than merging into it. A null or empty
        // map keeps the old utm, so this method cannot clear it.
        utm?.takeIf { it.isNotEmpty() }?.let {
            this.utm.clear()
            this.utm.putAll(it)
        }
    }

    /**
     * Returns null when the list is empty or no entry has the key.
     */
    fun getCustomIdentifierByKey(key: String) =
        customIdentifiers.takeIf { it.isNotEmpty() }?.firstOrNull { it.key == key }?.value

    val jsonString: String
        get() {
            return Json.encodeToString(serializer(), this)
        }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match the read order in the Parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(deviceId)
        parcel.writeString(sessionId)
        parcel.writeString(hashUserLoginId)
        parcel.writeString(appBuild)
        parcel.writeString(appDistributor)
        parcel.writeString(clientBlock)
        parcel.writeString(appVersion)
        parcel.writeString(applicationLanguage)
        parcel.writeString(appVersionNumber)
        parcel.writeTypedList(customIdentifiers)
        // The size prefix tells the reader how many key and value pairs follow.
        parcel.writeInt(utm.size)
        utm.forEach {
            parcel.writeString(it.key)
            parcel.writeString(it.value)
        }
    }

    companion object CREATOR : Parcelable.Creator<ClickstreamProfile> {
        fun getFromJson(jsonStr: String): ClickstreamProfile =
            Json.decodeFromString(serializer(), jsonStr)

        const val SB_CLIENT_ID = "sbClientId"
        const val PHONE_NUMBER = "phoneNumber"
        const val EMAIL = "email"

        override fun createFromParcel(parcel: Parcel): ClickstreamProfile {
            return ClickstreamProfile(parcel)
        }

        override fun newArray(size: Int): Array<ClickstreamProfile?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Reads the nine strings in declaration order, turning a null read into "".
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    ) {
        // Fills the empty default list that the primary constructor created.
        parcel.readTypedList(customIdentifiers, AnalyticsProperty.CREATOR)
        val size = parcel.readInt()
        // For example, a size of 2 reads four strings in the order key, value, key, value.
        if (size != 0) repeat(size) {
            utm[parcel.readString() ?: ""] = parcel.readString() ?: ""
        }
    }
}
