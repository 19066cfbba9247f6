/*
 * Checks payment tools for money, picks a card that can cover a sum, and builds a card's balance
 * and name text. Every check treats a missing tool, a missing list or a missing amountData as
 * holding no money.
 */
package modern.payments.crossoversdk.util.extension

import modern.payments.crossoversdk.R
import modern.payments.crossoversdk.data.network.model.response.PaymentToolInfoDto
import modern.payments.crossoversdk.util.holder.StringHolder

internal fun PaymentToolInfoDto.ToolDto?.checkBalance(): Boolean {
    // The balance must be above zero, so a zero balance counts as empty.
    return this?.amountData != null && this.amountData!!.amount > 0
}

internal fun PaymentToolInfoDto.ToolDto?.checkSufficientFunds(
    minValue: Long
): Boolean {
    // The check is inclusive, so amount 500 passes for minValue 500, and a minValue of 0 passes
    // any tool that has amountData.
    return this?.amountData != null && this.amountData!!.amount >= minValue
}

internal fun PaymentToolInfoDto?.findCardWithEnoughMoney(
    minValue: Long, ignorePriority: Boolean = true
): PaymentToolInfoDto.ToolDto? {
    return this?.toolList?.let { cards ->
        val priorityCards = cards.filter { e: PaymentToolInfoDto.ToolDto ->
            e.priorityCard == true && e.checkSufficientFunds(minValue)
        }
        // With the default ignorePriority = true this is always null, so the result is just the
        // first card in list order with enough funds.
        val priorityCard = priorityCards
            .takeIf { !ignorePriority }?.firstOrNull()

        priorityCard
            ?: cards.find { it.checkSufficientFunds(minValue) }
    }
}

internal val PaymentToolInfoDto.ToolDto.displayAmount: StringHolder
    get() = StringHolder(
        R.string.co_card_balance,
        this.amountData?.amount.orZero().formatToStringAmount(),
        this.amountData?.currency?.iso4217ToSymbol() ?: ""
    )

internal val PaymentToolInfoDto.ToolDto.displayCardName: StringHolder
    get() {
    if (this.paymentSystemType.isNullOrEmpty() && this.cardNumber.isNullOrEmpty()) {
        return StringHolder("")
    }

    return StringHolder(
        R.string.co_card_number_pattern,
        this.paymentSystemType ?: "",
        this.cardNumber ?: ""
    )
}

internal fun PaymentToolInfoDto?.hasNoCardWithMoney(): Boolean {
    // This is also true for a null response, a null toolList or an empty list.
    return this?.toolList?.all { toolDto -> !toolDto.checkBalance() } ?: true
}
