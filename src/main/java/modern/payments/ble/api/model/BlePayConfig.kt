/*
 * Bundles a payment token string with an integer zone; both are required.
 */
package modern.payments.ble.api.model

data class BlePayConfig(
    val paymentToken: String,
    val zone: Int
)
