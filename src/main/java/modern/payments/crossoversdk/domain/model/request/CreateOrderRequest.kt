/*
 * Carries order data and maps it to the network RegisterCartOrderRequest. Each cart line becomes
 * an item of product id, quantity and line price, while totalAmount is passed through as given.
 */
package modern.payments.crossoversdk.domain.model.request

import modern.payments.crossoversdk.data.network.model.request.RegisterCartOrderRequest
import modern.payments.crossoversdk.domain.model.cart.CartProduct

data class CreateOrderRequest(
    val cartItems: List<CartProduct>?,
    val totalAmount: Long,
    val subId: String,
    val orderId: String,
    val clientId: String?,
    val sessionId: String?,
    val pointId: String,
    val comment: String,
) : BaseRequest<RegisterCartOrderRequest> {

    override fun toDataRequest(): RegisterCartOrderRequest {
        // Stays null when cartItems is null, so the request gets null items; an empty cart gives
        // an empty list.
        var cartDataItems: ArrayList<RegisterCartOrderRequest.CartOrderItem>? = null
        cartItems?.let { products ->
            cartDataItems = ArrayList(products.map { product ->
                RegisterCartOrderRequest.CartOrderItem(
                    product.product.id,
                    product.quantity ?: 0,
                    product.price
                )
            })
        }
        // Arguments are positional, so their order must match the RegisterCartOrderRequest
        // constructor.
        return RegisterCartOrderRequest(
            subId,
            orderId,
            clientId,
            sessionId,
            totalAmount,
            pointId,
            comment,
            cartDataItems
        )
    }
}
