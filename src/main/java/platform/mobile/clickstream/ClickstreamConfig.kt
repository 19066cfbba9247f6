package platform.mobile.clickstream

import platform.mobile.clickstream.transport.EventSender

/**
 * Switches of one Clickstream client. Nothing is sent while [enabled] is false.
 */
class ClickstreamConfig(
    @Volatile var url: String,
    @Volatile var crashUrl: String,
) {
    class Toggle(@Volatile var enabled: Boolean)

    @Volatile
    var enabled: Boolean = true

    /** Automatic metric groups: lifecycle, UI interaction, screen events, time on screen. */
    val lifecycleEvents = Toggle(false)
    val interactionEvents = Toggle(true)
    val events = Toggle(true)
    val userActivity = Toggle(false)

    /** Crash events, and whether they carry the stack trace. */
    val crashEvents = Toggle(false)
    val crashStackTraces = Toggle(true)

    /** How many times a batch the server refused is sent again. */
    @Volatile
    var luaThreshold: Int = 0

    /** The app's own transport; without one the SDK's network gateway sends. */
    @Volatile
    var eventSender: EventSender? = null
}
