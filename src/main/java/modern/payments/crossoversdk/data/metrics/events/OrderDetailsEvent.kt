/*
 * Hooks for the product details screen: showing with full or partial info, quantity changes,
 * adding, and closing with its source.
 */
package modern.payments.crossoversdk.data.metrics.events

import modern.payments.crossoversdk.data.metrics.model.AddToCartSource

interface OrderDetailsEvent {
    fun productShown(productId: String, fullInfo: Boolean, errorString: String?)
    /**
     * count is a String here, while the catalog and cart hooks take an Int.
     */
    fun productPlusTapped(productId: String, source: AddToCartSource, count: String)
    fun productMinusTapped(productId: String, source: AddToCartSource, count: String)
    fun productAddTapped(productId: String)
    fun productClosed(productId: String, source: AddToCartSource)
}
