package ru.selranex.dgismobile.gassdk.business.managers.payment.threeds

/**
 * Manager for handling bank card binding
 * */
interface PaymentCardBindManager {
    /** URL for a failed card binding, built from the [NetworkConfig] base url */
    val failUrl: String
    /** URL for a successful card binding, built from the [NetworkConfig] base url */
    val returnUrl: String

    /**
     * Get card binding url, passing [returnUrl] and [failUrl]
     *
     * @return [PaymentUrlResult]
     * */
    suspend fun getCardBindingUrl(): PaymentUrlResult

    /**
     * Check card binding state by [bindingId]
     *
     * @param bindingId binding id
     *
     * @return [PaymentCardBindResult]
     * */
    suspend fun pollCard(bindingId: String): PaymentCardBindResult
}
