/*
 * Holds the fields for registering a cart order as a DataRequest; the item list and both partner
 * identifiers may be null.
 */
package modern.payments.crossoversdk.data.network.model.request

data class RegisterCartOrderRequest(
    val subId: String,
    val orderId: String,
    val partnerClientId: String?,
    val partnerSessionId: String?,
    val totalAmount: Long,
    val pointId: String,
    val comment: String,
    val items: List<CartOrderItem>?,
): DataRequest {

    /**
     * One cart line: a product identifier, its quantity and an amount.
     */
    data class CartOrderItem(
        val productId: String,
        val quantity: Int,
        val amount: Long
    )
}
