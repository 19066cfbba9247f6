/*
 * Hooks for catalog screen actions: showing with or without recommendations, navigation taps,
 * product quantity changes and category loading.
 */
package modern.payments.crossoversdk.data.metrics.events

import modern.payments.crossoversdk.data.metrics.model.AddToCartSource

interface CatalogScreenEvent {
    fun catalogShown(recommendations: Boolean)
    fun catalogCloseTapped()
    fun catalogCartTapped()
    fun catalogShowOrdersTapped()
    /**
     * recType is nullable but has no default, so callers without a value must pass null.
     */
    fun catalogPlusTapped(productId: String, source: AddToCartSource, count: Int, recType:String?)
    fun catalogMinusTapped(productId: String, source: AddToCartSource, count: Int, recType:String?)
    fun catalogProductTapped(productId: String)
    fun catalogAddTapped(productId: String, source: AddToCartSource, recType:String?)
    /**
     * errorString is nullable with no default, so every call states whether loading the category
     * failed.
     */
    fun catalogCategoryShown(categoryId: String, errorString: String?)
}
