package platform.mobile.clickstream.models.event

import kotlinx.serialization.Serializable
import platform.mobile.clickstream.models.AnalyticsProperty

/**
 * An event payload stamped with the time it was made (milliseconds since the epoch).
 */
@Serializable
abstract class TimestampedEvent {
    abstract val eventType: String?
    abstract var geoLatitude: String?
    abstract var geoLongitude: String?
    abstract var cellularProvider: String?
    abstract var batteryLevel: String?
    abstract var connectionType: String?
    abstract var internalIP: String?
    abstract var wifiName: String?
    abstract var properties: List<AnalyticsProperty>

    var timestamp: Long = System.currentTimeMillis()
}
