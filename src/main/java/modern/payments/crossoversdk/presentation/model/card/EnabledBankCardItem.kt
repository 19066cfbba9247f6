package modern.payments.crossoversdk.presentation.model.card

import modern.payments.crossoversdk.presentation.model.CardModel

/**
 * Enabled bank card item definition.
 *
 * @property card Card item instance.
 */
data class EnabledBankCardItem(
    val card: CardModel
) : CardItem
