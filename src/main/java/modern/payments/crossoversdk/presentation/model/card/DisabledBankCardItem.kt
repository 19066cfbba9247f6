package modern.payments.crossoversdk.presentation.model.card

import modern.payments.crossoversdk.presentation.model.CardModel

/**
 * Disabled bank card item definition.
 *
 * @property card Card item instance.
 */
data class DisabledBankCardItem(
    val card: CardModel
) : CardItem
