package ru.melrano.sdakit.paylibdigital.api.entity

/**
 * Input to DigitalPayment.consumePurchase, naming the purchase to consume.
 */
data class PurchaseInfo(

    /**
     * The token that uniquely identifies a purchase for a given product and user pair.
     */
    val purchaseToken: String,

    /**
     * Product type
     */
    val productType: ProductType
)
