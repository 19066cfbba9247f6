package modern.payments.clientBle.data.network.model.response

import Ya.b_2

/**
 * Every field is nullable, and the toModel mapping decides which ones are required.
 */
data class ListTokensResponse(
    @b_2("paymentTools")
    val paymentTools: List<PaymentTool>?,
    @b_2("pagination")
    val pagination: Pagination?,
) {
    /**
     * The priorityCard value from the response is never read, because mapping recomputes it from
     * the cached card.
     */
    data class PaymentTool(
        @b_2("productName")
        val productName: String?,
        @b_2("paymentId")
        val paymentId: Int?,
        @b_2("priorityCard")
        val priorityCard: Boolean?,
        @b_2("paymentSourceType")
        val paymentSourceType: String?,
        @b_2("financialProductId")
        val financialProductId: String?,
        @b_2("cardNumber")
        val cardNumber: String?,
        @b_2("paymentSystemType")
        val paymentSystemType: String?,
        @b_2("cardLogoUrl")
        val cardLogoUrl: String?,
        @b_2("amountData")
        val amountData: AmountData?,
        // массив токенов приходит одной строкой
        @b_2("paymentTokens")
        val paymentTokens: String?
    ) {
        /**
         * The whole object may be absent, but when present both fields are required.
         */
        data class AmountData(
            @b_2("amount")
            val amount: Long?,
            @b_2("currency")
            val currency: String?
        )


    }


    data class Pagination(
        @b_2("totalPages")
        val totalPages: Int?
    )
}
