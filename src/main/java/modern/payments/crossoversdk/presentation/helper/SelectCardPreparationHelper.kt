package modern.payments.crossoversdk.presentation.helper

import modern.payments.crossoversdk.R
import modern.payments.crossoversdk.data.network.model.response.PaymentToolInfoDto
import modern.payments.crossoversdk.presentation.model.CardModel
import modern.payments.crossoversdk.presentation.model.card.CardItem
import modern.payments.crossoversdk.presentation.model.card.CardListHeaderItem
import modern.payments.crossoversdk.presentation.model.card.DisabledBankCardItem
import modern.payments.crossoversdk.presentation.model.card.EnabledBankCardItem
import modern.payments.crossoversdk.util.extension.checkSufficientFunds
import modern.payments.crossoversdk.util.extension.displayAmount
import modern.payments.crossoversdk.util.extension.displayCardName
import modern.payments.crossoversdk.util.holder.StringHolder

/**
 * Builds the card selection list: the cards that cover the order amount first (the selected one
 * marked), then, under a "no available cards" header, those that don't. Tools without a payment
 * id cannot be chosen and are left out.
 */
class SelectCardPreparationHelper {

    fun createCardsListToDisplay(
        cards: List<PaymentToolInfoDto.ToolDto>,
        selectedCard: PaymentToolInfoDto.ToolDto,
        orderAmount: Long,
    ): List<CardItem> {
        val models = cards.mapNotNull { tool ->
            tool.paymentId?.let { paymentId ->
                CardModel(
                    paymentId = paymentId,
                    hiddenCardNumber = tool.cardNumber.orEmpty(),
                    isPriority = tool.priorityCard ?: false,
                    logoCardUrl = tool.cardLogoUrl,
                    displayCardName = tool.displayCardName,
                    displayAmount = tool.displayAmount,
                    isCardAvailable = tool.checkSufficientFunds(orderAmount),
                    isSelected = tool == selectedCard,
                )
            }
        }
        val (available, unavailable) = models.partition { it.isCardAvailable }
        return buildList {
            available.mapTo(this) { EnabledBankCardItem(it) }
            if (unavailable.isNotEmpty()) {
                add(CardListHeaderItem(StringHolder.Resource(R.string.co_no_available_cards)))
                unavailable.mapTo(this) { DisabledBankCardItem(it) }
            }
        }
    }
}
