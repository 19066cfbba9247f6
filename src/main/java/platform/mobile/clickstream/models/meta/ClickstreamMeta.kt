/*
 * Holds the per-device and per-app metadata attached to clickstream analytics and moves it across
 * JSON and Android parcels. copyWithChange builds a new instance field by field, then runs each
 * identifier argument through addOrIgnore against a fresh list. JSON goes through
 * kotlinx.serialization: fields equal to their defaults are left out, except the three marked with
 * EncodeDefault. Parcel writing and reading must keep the same field order.
 */
package platform.mobile.clickstream.models.meta

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import platform.mobile.clickstream.models.AnalyticsProperty

@OptIn(ExperimentalSerializationApi::class)
@Serializable
data class ClickstreamMeta(
    val apiKey: String,
    val sdkVersion: String = "",

    val deviceVendor: String = "",
    val deviceModel: String = "",
    val deviceMemorySize: String = "",
    val operationSystemVersion: String = "",
    val systemLanguage: String = "",
    val screenSize: String = "",
    val applicationName: String = "",
    val deviceAbi: String = "",

    @EncodeDefault
    val operationSystem: String = OPERATION_SYSTEM_VAL,
    @EncodeDefault
    val browser: String = BROWSER_VAL,
    @EncodeDefault
    val platform: String = PLATFORM_VAL,

    val customIdentifiers: MutableList<AnalyticsProperty> = mutableListOf(),

    var timeStamp: String = "",
): Parcelable {
    /**
     * Keyed upsert on the identifier list. Null changes nothing, an empty value deletes every
     * entry with that key, and any other value updates the first match or appends a new entry.
     * Example: with [gaid=a], passing "" leaves [], and passing "b" leaves [gaid=b].
     */
    private fun addOrIgnore(list: MutableList<AnalyticsProperty>, key: String, value: String?) {
        if (value == null) return

        if (value.isEmpty()) {
            list.removeIf { it.key == key }
            return
        }

        val findInList = list.firstOrNull { it.key == key }
        if (findInList == null) list.add(AnalyticsProperty(key, value))
        else findInList.value = value
    }

    /**
     * A data-class copy is shallow, so the result shares this instance's customIdentifiers list.
     */
    fun copyToJava(): ClickstreamMeta { return this.copy() }

    // Null arguments keep the current values; an empty identifier value removes that identifier.
    fun copyWithChange(
        apiKey: String? = null,
        sdkVersion: String? = null,
        deviceVendor: String? = null,
        deviceModel: String? = null,
        deviceMemorySize: String? = null,
        operationSystemVersion: String? = null,
        systemLanguage: String? = null,
        screenSize: String? = null,
        applicationName: String? = null,
        deviceAbi: String? = null,
        sbApplicationId: String? = null,
        staticId: String? = null,
        gaid: String? = null,
        customIdentifier: Pair<String?, String?>? = null,
    ): ClickstreamMeta {
        // timeStamp and the three constant fields are not passed, so they take their constructor
        // defaults. toMutableList gives the new object its own list, so adds and removes do not
        // touch the source list.
        val newOne = ClickstreamMeta(
            apiKey ?: this.apiKey,
            sdkVersion ?: this.sdkVersion,

            deviceVendor ?: this.deviceVendor,
            deviceModel ?: this.deviceModel,
            deviceMemorySize ?: this.deviceMemorySize,
            operationSystemVersion ?: this.operationSystemVersion,
            systemLanguage ?: this.systemLanguage,
            screenSize ?: this.screenSize,
            applicationName ?: this.applicationName,
            deviceAbi ?: this.deviceAbi,

            customIdentifiers = this.customIdentifiers.toMutableList()
        )

        addOrIgnore(newOne.customIdentifiers, SB_APPLICATION_ID, sbApplicationId)
        addOrIgnore(newOne.customIdentifiers, STATIC_ID, staticId)
        addOrIgnore(newOne.customIdentifiers, GAID, gaid)

        // A null or empty key is skipped entirely, while a null value with a valid key reaches
        // addOrIgnore and changes nothing.
        if (customIdentifier?.first != null && customIdentifier.first!!.isNotEmpty()) {
            addOrIgnore(newOne.customIdentifiers, customIdentifier.first!!, customIdentifier.second)
        }

        return newOne
    }

    /**
     * Naming the companion CREATOR makes it the creator object that Android's Parcelable reading
     * looks for.
     */
    companion object CREATOR: Parcelable.Creator<ClickstreamMeta> {
        private const val OPERATION_SYSTEM_VAL = "Android"
        private const val BROWSER_VAL = "Android"
        private const val PLATFORM_VAL = "MOBILE"

        const val SB_APPLICATION_ID = "sbApplicationId"
        const val STATIC_ID = "staticId"
        const val GAID = "gaid"

        /**
         * Throws if the string is not valid JSON for this class or has no apiKey, since apiKey has
         * no default.
         */
        fun getFromJson(jsonStr: String): ClickstreamMeta {
            return Json.decodeFromString(ClickstreamMeta.serializer(), jsonStr)
        }

        override fun createFromParcel(parcel: Parcel): ClickstreamMeta {
            return ClickstreamMeta(parcel)
        }

        override fun newArray(size: Int): Array<ClickstreamMeta?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int { return 0 }

    fun getCustomIdentifierByKey(key: String): String? {
        if (customIdentifiers.isEmpty()) return null
        return customIdentifiers.find { it.key == key }?.value
    }

    fun getJsonString(): String {
        return Json.encodeToString(ClickstreamMeta.serializer(), this)
    }

    /**
     * Only these ten strings and the identifier list are written. Fields not written come back
     * with their constructor defaults when read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeString(apiKey)
            writeString(sdkVersion)

            writeString(deviceVendor)
            writeString(deviceModel)
            writeString(deviceMemorySize)
            writeString(operationSystemVersion)
            writeString(systemLanguage)
            writeString(screenSize)
            writeString(applicationName)
            writeString(deviceAbi)

            writeTypedList(customIdentifiers)
        }
    }

    /**
     * Reads must follow writeToParcel's order exactly. A null string from the parcel becomes "".
     */
    constructor(parcel: Parcel): this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",

        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
    ) {
        // Runs after the primary constructor, filling the default empty list in place with the
        // parceled identifiers.
        parcel.readTypedList(customIdentifiers, AnalyticsProperty.CREATOR)
    }
}
