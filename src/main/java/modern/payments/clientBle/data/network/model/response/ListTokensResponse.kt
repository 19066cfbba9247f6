/*
 * Gson shapes for a token-list reply: a page of payment tools, each with an optional balance and a
 * token string, plus a page count. Every field is nullable so absent JSON keys stay null, and the
 * mappers in ListTokensResponseKt then reject the required ones.
 */
package modern.payments.clientBle.data.network.model.response

import com.google.gson.annotations.SerializedName

data class ListTokensResponse(
    @SerializedName("paymentTools")
    val paymentTools: List<PaymentTool>?,
    @SerializedName("pagination")
    val pagination: Pagination?,
) {
    /**
     * When mapped, productName, paymentId, paymentSourceType and paymentTokens are required, and
     * the other fields may stay null.
     */
    data class PaymentTool(
        @SerializedName("productName")
        val productName: String?,
        @SerializedName("paymentId")
        val paymentId: Int?,
        @SerializedName("priorityCard")
        val priorityCard: Boolean?,
        @SerializedName("paymentSourceType")
        val paymentSourceType: String?,
        @SerializedName("financialProductId")
        val financialProductId: String?,
        @SerializedName("cardNumber")
        val cardNumber: String?,
        @SerializedName("paymentSystemType")
        val paymentSystemType: String?,
        @SerializedName("cardLogoUrl")
        val cardLogoUrl: String?,
        @SerializedName("amountData")
        val amountData: AmountData?,
        // массив токенов приходит одной строкой
        @SerializedName("paymentTokens")
        val paymentTokens: String?
    ) {
        /**
         * Optional per tool, but when present both amount and currency are required.
         */
        data class AmountData(
            @SerializedName("amount")
            val amount: Long?,
            @SerializedName("currency")
            val currency: String?
        )


    }


    data class Pagination(
        @SerializedName("totalPages")
        val totalPages: Int?
    )
}
