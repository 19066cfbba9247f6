/*
 * Bundles a nullable cart count with a product price as one value.
 */
package modern.payments.crossoversdk.presentation.pager.products

data class ProductItemPayload(val countInCart: Int?, val price: Long)
