/*
 * Holds a terminal's name and address as a value, and either may be null.
 */
package modern.payments.ble.api.model

data class BleTerminalModel (
    val name: String?,
    val address: String?
)
