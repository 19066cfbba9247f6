package platform.mobile.clickstream.models

/**
 * Category of a Clickstream event; [value] is what goes into the event's "eventType" field.
 */
enum class EventType(val value: String) {
    BUSINESS("business"),
    TECHNICAL("technical"),
    SENSITIVE("sensitive"),
}
