package ru.melrano.sdakit.paylibpayment.dependencies

/**
 * Зависимости для билда со внутренним конфигом
 */
interface AdditionalPaylibPaymentDependencies {

    /**
     * Провайдер внутреннего конфига
     */
    val configProvider: InternalConfigProvider
}
