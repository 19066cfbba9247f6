package ru.melrano.sdakit.paylibnative.api.config

public interface MerchantIdProvider {

    /**
     * @return merchantId value
     */
    public fun getMerchantId(): String

    /**
     * The constant is inlined into callers, so changing it requires recompiling them.
     */
    public companion object {

        /**
         * Default value of merchantId.
         */
        public const val DEFAULT_MERCHANT_ID: String = "example-merchant"
    }
}
