/*
 * Holds two optional texts, for a not-enough-balance case and an only-part-pay case.
 */
package modern.payments.crossoversdk.data.network.model.response

data class FormInfoDto(
    val notEnoughBalanceText: String?,
    val onlyPartPayText: String?
)
