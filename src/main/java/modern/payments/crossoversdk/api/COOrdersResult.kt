package modern.payments.crossoversdk.api

/**
 * Модель выходного результата SDK.
 * @property [state] см.: [COOrdersState].
 * @property [info] расшифровка сообщения.
 * @property [localSessionId] параметр локальной сессии.
 */
data class COOrdersResult(
    val state: COOrdersState,
    val info: String?,
    val localSessionId: String?
) : COResult
