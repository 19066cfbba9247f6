package modern.payments.crossoversdk.domain.model.cart

data class CartDetails(
    val products: List<CartProduct> = emptyList(),
) {
    fun getNonZeroProducts(): List<CartProduct> = products.filter {
        it.quantity != null && it.quantity != 0
    }

    /**
     * Null-quantity products add zero, so an empty cart totals 0.
     */
    fun getTotalAmount(): Long {
        var sum = 0L
        products.forEach {
            sum += it.price
        }
        return sum
    }
}
