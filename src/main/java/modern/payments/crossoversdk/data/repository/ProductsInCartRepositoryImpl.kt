/*
 * Keeps an in-memory cart and a free-text comment in two state flows. addProduct and
 * decreaseProductCount copy the current product list, change the one entry matching a product id,
 * and publish a new CartDetails, so cartFlow observers receive whole snapshots. The cart starts as
 * null, and cartFlow filters nulls out, so nothing is emitted until the first change.
 */
package modern.payments.crossoversdk.data.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import modern.payments.crossoversdk.data.network.model.response.ShortProduct
import modern.payments.crossoversdk.domain.model.cart.CartDetails
import modern.payments.crossoversdk.domain.model.cart.CartProduct
import modern.payments.crossoversdk.domain.repository.ProductsInCartRepository

internal class ProductsInCartRepositoryImpl : ProductsInCartRepository {

    private val cartDetailsFlow = MutableStateFlow<CartDetails?>(null)
    private val comment = MutableStateFlow("")

    /**
     * After resetState stores null, collectors keep the last cart they saw, because the null is
     * filtered out rather than sent as an empty cart.
     */
    override val cartFlow: Flow<CartDetails> get() = cartDetailsFlow.filterNotNull()

    override val commentFlow: StateFlow<String> get() = comment.asStateFlow()

    override fun modifyComment(newText: String) {
        comment.value = newText
    }

    override fun addProduct(product: ShortProduct) {
        val cartDetails = getCartDetails()?: CartDetails()

        cartDetailsFlow.value = cartDetails.copy(
            products = cartDetails.products.toMutableList()
                .run {
                    // Counts are read from the published state, not from the list copy being
                    // built. For example, an entry at quantity 2 becomes 3 in its old position,
                    // while an absent product is appended with quantity 1.
                    val countInCart = getCountInCart(product) + 1
                    val cartProduct = getCartProduct(product.id)?.copy(quantity = countInCart)
                    if (cartProduct == null) addNew(CartProduct(product, countInCart))
                    else replace({ it.product.id == product.id }, cartProduct)
                },
        )
    }

    override fun decreaseProductCount(productId: String) {
        val cartDetails = getCartDetails()?: CartDetails()
        cartDetailsFlow.value = cartDetails.copy(
            products = cartDetails.products.toMutableList()
                .run {
                    // This return exits decreaseProductCount itself, so for an unknown id or a
                    // null cart nothing is published.
                    val cartProduct = getCartProduct(productId) ?: return
                    val changedCount = getCountInCart(cartProduct) - 1

                    // Entries are never removed here: decreasing from 1, or from 0, leaves the
                    // product in the list with quantity 0.
                    when(changedCount <= 0) {
                        true -> replace({ it.product.id == productId }, cartProduct.copy(quantity = 0))
                        false -> replace({ it.product.id == productId }, cartProduct.copy(quantity = changedCount))
                    }
                },
        )
    }

    override fun resetState() {
        cartDetailsFlow.value = null
        comment.value = ""
    }

    private fun updateCartProducts(updateAction: (MutableList<CartProduct>) -> MutableList<CartProduct>) {
        val cartDetails = getCartDetails()?: CartDetails()
        cartDetailsFlow.value = cartDetails.copy(
            products = updateAction(cartDetails.products.toMutableList()),
        )
    }

    private fun getCartDetails(): CartDetails? = cartDetailsFlow.value

    private fun getCountInCart(shortProduct: ShortProduct): Int = getCountInCart(getCartProduct(shortProduct.id))

    private fun getCountInCart(cartProduct: CartProduct?) = cartProduct?.quantity ?: 0

    private fun getCartProduct(productId: String) = getCartDetails()?.products?.firstOrNull { it.product.id == productId }

    private fun <T> MutableList<T>.addNew(newElement: T) = apply { add(newElement) }

    private fun <T> MutableList<T>.replace(
        predicate: (T) -> Boolean,
        newElement: T,
    ) = apply {
        // Only the first match is replaced; if nothing matches, the list comes back unchanged.
        val indexOfFirst = indexOfFirst(predicate)

        if (indexOfFirst != -1) {
            this[indexOfFirst] = newElement
        }
    }
}
