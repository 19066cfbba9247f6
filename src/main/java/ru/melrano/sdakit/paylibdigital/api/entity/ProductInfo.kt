package ru.melrano.sdakit.paylibdigital.api.entity

/**
 * Product the user buys in a digital purchase.
 *
 * @property productId Id of the product in the store.
 * @property productType Kind of the product.
 */
data class ProductInfo(
    val productId: String,
    val productType: ProductType
)
