package ru.melrano.sdakit.paylibdigital.api.entity

/**
 * Product type
 */
enum class ProductType {

    /**
     * In-app product type
     */
    IN_APP,

    /**
     * Subscription product type
     */
    SUBSCRIPTION
}
