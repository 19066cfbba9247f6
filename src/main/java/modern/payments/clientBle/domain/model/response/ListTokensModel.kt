/*
 * Holds a page of payment tools with a total page count. Each parcelable tool carries its payment
 * tokens and can hand out its first token while keeping the rest in a copy.
 */
package modern.payments.clientBle.domain.model.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

data class ListTokensModel(
    val paymentTools: List<PaymentTool>?,
    val pagination: Pagination,
) {
    @Parcelize
    data class PaymentTool(
        val productName: String,
        val paymentId: Int,
        val priorityCard: Boolean?,
        val paymentSourceType: String,
        val financialProductId: String?,
        val cardNumber: String?,
        val paymentSystemType: String?,
        val cardLogoUrl: String?,
        val amountData: AmountData?,
        val paymentTokens: List<PaymentToken>,
        val balanceVisible: Boolean = true,
    ) : Parcelable {

        /**
         * Throws NoSuchElementException when paymentTokens is empty. For example, tokens [a, b, c]
         * give a copy holding [b, c], paired with a's token string.
         */
        fun splitPaymentToolAndFirstToken(): Pair<PaymentTool, String> {
            val token: String = paymentTokens.first().token
            val tools = paymentTokens.drop(1)

            return copy(paymentTokens = tools) to token
        }

        @Parcelize
        data class AmountData(
            val amount: Long?,
            val currency: String?,
        ) : Parcelable
    }

    data class Pagination(
        val totalPages: Int,
    )
}
