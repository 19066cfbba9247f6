package ru.melrano.sdakit.paylibpayment.di

import ru.melrano.sdakit.paylibpayment.api.config.BackendUrlProvider

/**
 * Базовая реализация PaylibPaymentDependencies, хранящая провайдер URL бэкэнда.
 */
internal abstract class PaylibPaymentRequiredDependencies : PaylibPaymentDependencies {

    /**
     * Must be assigned before first read, or access throws UninitializedPropertyAccessException.
     */
    override lateinit var backendUrlProvider: BackendUrlProvider
}
