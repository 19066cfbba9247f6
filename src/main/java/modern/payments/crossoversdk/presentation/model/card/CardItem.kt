package modern.payments.crossoversdk.presentation.model.card

/**
 * A basic item of the card list.
 */
sealed interface CardItem
