/*
 * Holds cart lines and derives the lines with a non-zero quantity and the sum of all line prices.
 */
package modern.payments.crossoversdk.domain.model.cart

data class CartDetails(
    val products: List<CartProduct> = emptyList(),
) {
    val nonZeroProducts: List<CartProduct> get() = products.filter {
        it.quantity != null && it.quantity != 0
    }

    /**
     * Lines with a null or zero quantity add 0.
     */
    val totalAmount: Long get() {
        var sum = 0L
        products.forEach {
            sum += it.price
        }
        return sum
    }
}
