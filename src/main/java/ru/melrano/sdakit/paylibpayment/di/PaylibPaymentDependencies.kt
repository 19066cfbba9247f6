package ru.melrano.sdakit.paylibpayment.di

import ru.melrano.sdakit.paylibpayment.api.config.BackendUrlProvider
import ru.melrano.sdakit.paylibpayment.api.domain.PaylibClientInfoProvider
import ru.melrano.sdakit.paylibpayment.api.domain.PaylibTokenProvider

/**
 * Зависимости модуля paylibpayment
 *
 */
interface PaylibPaymentDependencies {

    /**
     * Зависимость от Провайдера для получения URL бэкэнда.
     * Потребитель Библиотеки должен реализовать этот интерфейс.
     */
    val backendUrlProvider: BackendUrlProvider

    /**
     * Зависимость от Провайдера для получения информации о клиенте.
     * Потребитель Библиотеки должен реализовать этот интерфейс.
     */
    val clientInfoProvider: PaylibClientInfoProvider

    /**
     * Зависимость от Провайдера для получения токена.
     * Потребитель Библиотеки должен реализовать этот интерфейс.
     */
    val tokenProvider: PaylibTokenProvider
}
