/*
 * Gson response model for a list of payment tools. The JSON key paymentToolList fills toolList,
 * with each entry parsed into ToolDto, and other keys match property names. Every property is
 * nullable, so missing keys leave null.
 */
package modern.payments.crossoversdk.data.network.model.response

import com.google.gson.annotations.SerializedName

data class PaymentToolInfoDto(
    @SerializedName("paymentToolList")
    val toolList: List<ToolDto>?,

    val additionalCards: Boolean?
) {
    /**
     * countAdditionalCards alone has no default, so Kotlin callers constructing ToolDto must pass
     * it.
     */
    data class ToolDto(
        val isSpPaymentToolsPriority: Boolean? = null,
        val precalculateBonuses: String? = null,
        val paymentSourceType: String? = null,
        val financialProductId: String? = null,
        val cardLogoUrl: String? = null,
        val productName: String? = null,
        val paymentId: Int? = null,

        val cardNumber: String? = null,

        val isSpPaymentTools: Boolean? = null,

        val countAdditionalCards: Int?,
        val amountData: AmountDataDto? = null,
        val priorityCard: Boolean? = null,
        val paymentSystemType: String? = null
    )
}
