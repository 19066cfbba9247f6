/*
 * Pairs a Long amount with its currency string.
 */
package modern.payments.crossoversdk.data.network.model.response

data class AmountDataDto(
    val amount: Long,
    val currency: String
)
