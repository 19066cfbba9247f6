/*
 * Holds an order's details as parsed from a network response: the merchant, the cart lines, a
 * status and a server-supplied total, with optional fields defaulting to null.
 */
package modern.payments.crossoversdk.data.network.model.response

data class OrderDetailsResponse(
    val orderId: String,
    val merchantInfo: MerchantShortResponse,
    val cart: List<CartProductResponse>,
    val status: StatusParams,
    val totalAmount: Long,
    val verificationCode: String? = null,
    val orderTime: String? = null,
    val comment: String? = null,
) {
    data class MerchantShortResponse(
        val pointId: String,
        val name: String? = null,
        val logoUrl: String? = null,
        val address: String? = null,
    )

    /**
     * The mapper converts color to an ARGB int and shows text as the status; code is not read
     * there.
     */
    data class StatusParams(
        val text: String,
        val code: String,
        val color: String,
    )

    data class CartProductResponse(
        val productId: String,
        val quantity: Int,
        val name: String,
        val costPrice: Long,
        val imageUrl: String? = null,
        val unitOfMeasurement: String? = null,
    )
}
