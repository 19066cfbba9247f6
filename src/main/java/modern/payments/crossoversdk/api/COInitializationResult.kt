package modern.payments.crossoversdk.api

/**
 * Результат инициализации SDK.
 * @see [COCallback]
 */
sealed class COInitializationResult {

    /**
     * Успешная инициализация.
     */
    object Success : COInitializationResult()

    /**
     * Неуспешная инициализация.
     */
    data class Fail(val error: COError) : COInitializationResult()
}
