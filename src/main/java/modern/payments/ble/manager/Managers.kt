package modern.payments.ble.manager

import modern.payments.ble.api.model.BleTerminalModel

/**
 * Whether a terminal is within the detection radius of the scan.
 */
enum class TerminalAvailability {
    NotStarted,
    Available,
    Unavailable
}

/**
 * Terminals the user chose to skip; they are ignored by the scan until their time runs out.
 */
internal interface BlackListManager {
    fun isBlocked(address: String): Boolean
    fun setConnectedTerminal(terminal: BleTerminalModel)
}

/**
 * Takes the scan results and decides which terminal is near enough.
 */
internal interface ScanResultManager

/**
 * Holds the GATT link to the terminal.
 */
internal interface GattManager
