package modern.payments.ble.exception

/**
 * What the SDK does with its components after an error: STOP ends the scan and the link, RELEASE
 * also drops the components, KEEP waits for Bluetooth to come back.
 */
enum class LifecycleReaction {
    STOP,
    RELEASE,
    KEEP
}
