/*
 * Null-safe checks on a payment tool's amount: a missing tool, amount data or amount yields false.
 */
@file:JvmName("ListTokensModelKt")

package modern.payments.clientBle.domain.model.response

fun ListTokensModel.PaymentTool?.checkBalance(): Boolean =
    this?.amountData?.amount?.let { it > 0 } ?: false

fun ListTokensModel.PaymentTool?.checkSufficientFunds(
    minValue: Long,
): Boolean =
    this?.amountData?.amount?.let { it >= minValue } ?: false
