/*
 * Order info whose amount wrapper, amount and currency may each be null.
 */
package modern.payments.crossoversdk.data.network.model.response

data class OrderInfoDto(
    val orderAmountDto: OrderAmountDto?
) {
    data class OrderAmountDto(
        val amount: Int?,
        val currency: String?
    )
}
