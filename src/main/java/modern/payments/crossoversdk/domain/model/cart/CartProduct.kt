/*
 * Pairs a product with an optional quantity.
 */
package modern.payments.crossoversdk.domain.model.cart

import modern.payments.crossoversdk.data.network.model.response.ShortProduct

data class CartProduct(
    val product: ShortProduct,
    val quantity: Int? = null,
) {

    /**
     * A null quantity gives 0; a unit price of 250 times 3 gives 750.
     */
    val price: Long
        get() = product.price * (quantity ?: 0)

}
