package modern.payments.crossoversdk.api

/**
 * Модель запроса.
 * @property [branchId] необязательный параметр.
 */
data class COOrdersRequest(
    override val apiKey: String,
    override val packageName: String,
    override val branchId: String? = null
) : CORequest(apiKey, branchId, packageName)
