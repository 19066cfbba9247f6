package modern.payments.crossoversdk.presentation.model

import modern.payments.crossoversdk.util.holder.StringHolder

/**
 * Карта для выбора и оплаты
 */
data class CardModel(
    val paymentId: Int,
    val hiddenCardNumber: String,
    val isPriority: Boolean,
    val logoCardUrl: String?,
    val displayCardName: StringHolder,
    val displayAmount: StringHolder,
    val isCardAvailable: Boolean,
    val isSelected: Boolean,
)
