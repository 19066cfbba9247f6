/*
 * Prepares an order for payment by recording its amount and checking the current card's balance
 * when the type needs validation. If the card falls short, another card is sought; if none is
 * found, InsufficientFunds is dispatched. Otherwise PaymentReady is sent with the card read at the
 * start.
 */
package modern.payments.clientBle.presentation.viewModel

import modern.payments.ble.api.model.BleOrderModel
import modern.payments.clientBle.api.BleSdkError
import modern.payments.clientBle.domain.auth.AuthReason
import modern.payments.clientBle.presentation.fragment.action.PaymentModeAction

internal suspend fun ClientBlePaymentViewModel.paymentReady(orderModel: BleOrderModel) {
    // A missing type counts as "payment", and the match is case-insensitive.
    val type = orderModel.parameters?.get("type") ?: "payment"
    val shouldValidateBalance = type.lowercase() in ClientBlePaymentViewModel.typesForValidation

    orderAmount = orderModel.sum.toLong()
    sumToValidate = if (shouldValidateBalance) orderAmount else null

    val currentCard = cardDataManager.getCardTokens()
    // A missing card or amount counts as 0.
    val balance = currentCard?.amountData?.amount ?: 0L

    if (shouldValidateBalance && balance < orderAmount) {
        val found = findCardWithEnoughMoney()
        if (found == null) {
            dispatch(PaymentModeAction.OnError(BleSdkError.InsufficientFunds()))
            return
        }
        askForFullEmissionIfNeeded(AuthReason.CHANGE_CARD)
    }
    // Example: an order of 600000 against a balance of 700000 asks with VALIDATE_SUM.
    if (orderAmount >= 500000L && shouldValidateBalance && balance >= orderAmount) {
        askForFullEmissionIfNeeded(AuthReason.VALIDATE_SUM)
    }

    dispatch(
        PaymentModeAction.PaymentReady(
            orderModel,
            currentCard,
            cardDataManager.getCardList().size > 1
        )
    )
}
