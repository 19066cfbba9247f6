package modern.payments.crossoversdk.common

/**
 * Функции SDK, которые можно включить через [modern.payments.crossoversdk.api.COFeature]
 */
sealed class CrossoverFeature(val key: String) {
    data object SslPinningDisable : CrossoverFeature("SSL_PINNING_DISABLE")
    data object ManualEnterSumEnableFeature : CrossoverFeature("MANUAL_ENTER_SUM_ENABLE")
}
