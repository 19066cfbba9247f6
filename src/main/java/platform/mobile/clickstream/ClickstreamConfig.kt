package platform.mobile.clickstream

/**
 * Switches of one Clickstream client. Nothing is sent while [enabled] is false.
 */
class ClickstreamConfig(
    var url: String,
    var crashUrl: String,
) {
    @Volatile
    var enabled: Boolean = false
}
