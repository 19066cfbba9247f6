package modern.payments.crossoversdk.api

/**
 * Функция SDK, которую включает приложение; известные ключи перечислены в
 * [modern.payments.crossoversdk.common.CrossoverFeature]
 */
data class COFeature(val key: String)
