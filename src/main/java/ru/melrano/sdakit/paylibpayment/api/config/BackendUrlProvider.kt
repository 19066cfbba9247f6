package ru.melrano.sdakit.paylibpayment.api.config

/**
 * Provides backend URLs for PayLib.
 */
interface BackendUrlProvider {

    /**
     * Custom URL of the SmartPay backend.
     * @see DEFAULT_SMARTPAY_URL
     */
    val customSmartPayUrl: String

    companion object {

        /**
         * Default SmartPay base URL; keep the trailing slash in the path.
         */
        const val DEFAULT_SMARTPAY_URL = "https://payments.example/api/v1/"
    }
}
