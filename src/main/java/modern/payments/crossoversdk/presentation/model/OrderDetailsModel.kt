package modern.payments.crossoversdk.presentation.model

/**
 * Заказ и его товары для экрана деталей заказа
 */
data class OrderDetailsModel(
    val shortOrder: ShortOrder,
    val products: List<ProductInOrder>,
)
