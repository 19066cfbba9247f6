/*
 * Builds one analytics event in which the event name, category, value and each extra key/value
 * property are passed through sanitize and cut to 255 characters before being stored, with at most
 * 64 extra properties. The device and network fields are internal, so only code in the same module
 * can set them. The data getter turns the accumulated state into an AnalyticsData snapshot.
 * writeToParcel and the Parcel constructor carry the event between Android components and must
 * keep the same field order. equals and hashCode compare the stored fields.
 */
package platform.mobile.clickstream.models.data

import platform.mobile.clickstream.models.EventType
import android.os.Parcel
import android.os.Parcelable
import platform.mobile.clickstream.logging.Logger
import platform.mobile.clickstream.models.AnalyticsProperty
import platform.mobile.clickstream.models.event.AnalyticsData
import platform.mobile.clickstream.utils.ifPresent
import platform.mobile.clickstream.utils.sanitize

class ClickstreamEvent(eventName: String) : Parcelable {

    companion object CREATOR : Parcelable.Creator<ClickstreamEvent> {
        /**
         * Once properties holds 64 entries, addProperty rejects any further ones.
         */
        private const val PROPERTIES_LIMIT = 64
        /**
         * Applies to keys and values alike, counted in String chars, so a 300-char value keeps
         * only chars 0 to 254.
         */
        private const val MAX_PROPERTY_SIZE = 255
        private const val TAG = "ClickstreamEvent"
        /**
         * Used when the parcel yields null for the name, so the delegated constructor still
         * receives a String.
         */
        private const val UNKNOWN_EVENT_NAME = "unknown event name"

        override fun createFromParcel(parcel: Parcel): ClickstreamEvent {
            return ClickstreamEvent(parcel)
        }

        override fun newArray(size: Int): Array<ClickstreamEvent?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Kept as a list rather than a map, so adding the same key twice stores two entries in
     * insertion order.
     */
    private val properties = mutableListOf<AnalyticsProperty>()

    /**
     * Fixed at construction; the name is sanitized and truncated like any property value, with
     * "eventAction" used only in the warning text.
     */
    val eventAction = cultivationPropertiesValue(eventName, "eventAction")

    var eventType: EventType = EventType.BUSINESS

    internal var geoLatitude: String? = null

    internal var geoLongitude: String? = null

    internal var cellularProvider: String? = null

    internal var batteryLevel: String? = null

    internal var connectionType: String? = null

    internal var internalIp: String? = null

    internal var wifiName: String? = null

    var category: String? = null
        set(value) {
            // The helper returns a non-null String, so after this setter runs the field no longer
            // holds null, even when null is assigned.
            field = cultivationPropertiesValue(value, "eventCategory")
        }

    var value: String? = null
        set(value) {
            field = cultivationPropertiesValue(value, "value")
        }

    /**
     * Delegates to the primary constructor first, so eventAction and the empty properties list
     * exist before the remaining fields are read.
     */
    constructor(parcel: Parcel) : this(parcel.readString() ?: UNKNOWN_EVENT_NAME) {
        // Fields are read in the order written by writeToParcel
        parcel.readString().ifPresent { typeFromParcel ->
            eventType = EventType.values().firstOrNull { it.value == typeFromParcel } ?: EventType.BUSINESS
        }
        parcel.readString().ifPresent { geoLatitude = it }
        parcel.readString().ifPresent { geoLongitude = it }
        parcel.readString().ifPresent { cellularProvider = it }
        parcel.readString().ifPresent { batteryLevel = it }
        parcel.readString().ifPresent { connectionType = it }
        parcel.readString().ifPresent { internalIp = it }
        parcel.readString().ifPresent { wifiName = it }
        // Going through the category and value setters means these two strings are sanitized and
        // truncated again on read.
        parcel.readString().ifPresent { category = it }
        parcel.readString().ifPresent { value = it }
        // Appends into the still-empty list; entries come straight from the parcel, so the
        // empty-key check and the 64 limit of addProperty are not applied here.
        parcel.readTypedList(properties, AnalyticsProperty.CREATOR)
    }

    //region Парсинг

    private fun cultivationPropertiesKey(key: String?): String {
        // Same truncation as for values, but the warning quotes the raw key; a 260-char key
        // becomes its first 255 chars.
        val sanitizeKey = key.sanitize()
        return when {
            sanitizeKey.length > MAX_PROPERTY_SIZE -> {
                Logger.warn(TAG, "Длина ключа \"$key\" больше $MAX_PROPERTY_SIZE символов!")
                sanitizeKey.substring(0, MAX_PROPERTY_SIZE)
            }
            else -> sanitizeKey
        }
    }

    /**
     * The key argument only labels the warning message and does not affect the result.
     */
    private fun cultivationPropertiesValue(value: String?, key: String): String {
        val sanitizeValue = value.sanitize()
        return when {
            sanitizeValue.length > MAX_PROPERTY_SIZE -> {
                Logger.warn(
                    TAG,
                    "Длина значения для ключа \"$key\" больше $MAX_PROPERTY_SIZE символов!",
                )
                sanitizeValue.substring(0, MAX_PROPERTY_SIZE)
            }
            else -> sanitizeValue
        }
    }

    /**
     * Tries each entry: a rejected one (empty key, limit reached) is skipped and the others are
     * still added.
     */
    fun addProperties(propertyMap: Map<String, String>) {
        for ((key, value) in propertyMap) {
            addProperty(key, value)
        }
    }

    fun addProperty(key: String?, value: String?): Boolean {
        val sanitizeKey = cultivationPropertiesKey(key)
        return when {
            // Checked before the limit, so an empty key is reported as a warning even when the
            // list is already full.
            sanitizeKey.isEmpty() -> {
                Logger.warn(TAG, "Попытка добавить property с пустым key")
                false
            }
            // With 64 stored properties, the 65th call logs an error, returns false and leaves the
            // list unchanged.
            properties.size >= PROPERTIES_LIMIT -> {
                Logger.error(
                    TAG,
                    "Слишком много дополнительных свойств! " +
                        "Количество свойств не должно превышать $PROPERTIES_LIMIT!",
                )
                false
            }
            else -> {
                // The already-sanitized key labels the warning if the value is too long.
                val sanitizeValue = cultivationPropertiesValue(value, sanitizeKey)
                properties.add(AnalyticsProperty(sanitizeKey, sanitizeValue))
                true
            }
        }
    }

    /**
     * Собирает конечный пакет данных с аналитикой из накопленных полей.
     *
     * @return объект, содержащий сконфигурированную аналитику.
     */
    val data: AnalyticsData
        get() {
            // properties.toList() hands out a copy, so later addProperty calls do not alter an
            // AnalyticsData already built.
            return AnalyticsData(
                eventType.value,
                geoLatitude,
                geoLongitude,
                cellularProvider,
                batteryLevel,
                connectionType,
                internalIp,
                wifiName,
                properties.toList(),
                category,
                eventAction,
                value,
            )
        }

    //endregion

    //region обязательные метод для реализации Parcelable

    override fun describeContents(): Int {
        // No file descriptors are written, so no special content flags are reported.
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Written first because the Parcel constructor reads the name before delegating;
        // reordering any write here breaks reading.
        parcel.writeString(eventAction)
        parcel.writeString(eventType.value)
        parcel.writeString(geoLatitude)
        parcel.writeString(geoLongitude)
        parcel.writeString(cellularProvider)
        parcel.writeString(batteryLevel)
        parcel.writeString(connectionType)
        parcel.writeString(internalIp)
        parcel.writeString(wifiName)
        parcel.writeString(category)
        parcel.writeString(value)
        // Read back by readTypedList with AnalyticsProperty.CREATOR in the Parcel constructor.
        parcel.writeTypedList(properties)
    }

    //endregion

    //region остальные методы.

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same class rather than an instanceof match.
        if (other == null || javaClass != other.javaClass) return false
        val that = other as ClickstreamEvent
        return (eventAction == that.eventAction &&
            geoLatitude == that.geoLatitude &&
            geoLongitude == that.geoLongitude &&
            cellularProvider == that.cellularProvider &&
            batteryLevel == that.batteryLevel &&
            connectionType == that.connectionType &&
            internalIp == that.internalIp &&
            category == that.category &&
            wifiName == that.wifiName &&
            eventType == that.eventType &&
            value == that.value &&
            properties == that.properties)
    }

    /**
     * Combines fields that equals also compares, so equal events get equal hashes.
     */
    override fun hashCode(): Int {
        // Folds each field with the usual 31 multiplier; a null field contributes 0.
        var result = eventAction.hashCode()
        result = 31 * result + (geoLatitude?.hashCode() ?: 0)
        result = 31 * result + (geoLongitude?.hashCode() ?: 0)
        result = 31 * result + (cellularProvider?.hashCode() ?: 0)
        result = 31 * result + (batteryLevel?.hashCode() ?: 0)
        result = 31 * result + (connectionType?.hashCode() ?: 0)
        result = 31 * result + (internalIp?.hashCode() ?: 0)
        result = 31 * result + (category?.hashCode() ?: 0)
        result = 31 * result + (value?.hashCode() ?: 0)
        result = 31 * result + properties.hashCode()
        return result
    }

    override fun toString(): String {
        // eventType and wifiName are not included in this text.
        return "ClickstreamEvent{" +
            "eventAction=" + eventAction +
            ", geoLatitude=" + geoLatitude +
            ", geoLongitude=" + geoLongitude +
            ", cellularProvider=" + cellularProvider +
            ", batteryLevel=" + batteryLevel +
            ", connectionType=" + connectionType +
            ", internalIp=" + internalIp +
            ", category=" + category +
            ", value=" + value +
            ", properties=" + properties +
            '}'
    }
    //endregion
}
