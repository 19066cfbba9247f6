package modern.payments.clientBle.config

/**
 * Declaration order sets ordinals, so reordering changes any ordinal-based mapping.
 */
public enum class FraudMonReviewMode {
    OTP_REVIEW_MODE, // OTP-ограничение
    REVIEW_HINT_MODE, // Предупреждение
    DENY_MODE, // Ошибка: операция недоступна
    DENY_BLOCK_MODE // Ошибка: ограничение
}
