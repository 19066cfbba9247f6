package modern.payments.crossoversdk.presentation.model

/**
 * Элемент списка заказов: заказ ([ShortOrder]) или подпись внизу списка ([FooterString])
 */
sealed interface ListOrderItems
