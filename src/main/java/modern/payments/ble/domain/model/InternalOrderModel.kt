/*
 * Holds an order sum as text with optional string parameters.
 */
package modern.payments.ble.domain.model

data class InternalOrderModel(
    val sum: String,
    val parameters: Map<String, String>?
)
