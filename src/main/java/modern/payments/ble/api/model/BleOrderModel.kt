/*
 * Carries an order sum as a string plus an optional map of string parameters.
 */
package modern.payments.ble.api.model

data class BleOrderModel(
    val sum: String,
    val parameters: Map<String, String>?
)
