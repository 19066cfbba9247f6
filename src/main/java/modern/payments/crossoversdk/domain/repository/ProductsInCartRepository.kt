/*
 * Holds the cart and its comment. The mutators return nothing, so callers see their effect only
 * through commentFlow and cartFlow.
 */
package modern.payments.crossoversdk.domain.repository

import kotlinx.coroutines.flow.StateFlow

import kotlinx.coroutines.flow.Flow

import modern.payments.crossoversdk.data.network.model.response.ShortProduct
import modern.payments.crossoversdk.domain.model.cart.CartDetails

interface ProductsInCartRepository {
    fun modifyComment(newText: String)

    fun resetState()

    fun decreaseProductCount(productId: String)

    fun addProduct(product: ShortProduct)

    val commentFlow: StateFlow<String>

    val cartFlow: Flow<CartDetails>
}
