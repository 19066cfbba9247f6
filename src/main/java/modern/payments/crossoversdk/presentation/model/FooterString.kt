package modern.payments.crossoversdk.presentation.model

/**
 * Подпись внизу списка заказов
 */
data class FooterString(val text: String) : ListOrderItems
