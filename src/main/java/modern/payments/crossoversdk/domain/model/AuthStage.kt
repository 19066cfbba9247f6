package modern.payments.crossoversdk.domain.model

/**
 * Этап, на котором запрошена авторизация: при старте SDK или перед оплатой
 */
enum class AuthStage {
    INITIAL,
    PAYMENT
}
