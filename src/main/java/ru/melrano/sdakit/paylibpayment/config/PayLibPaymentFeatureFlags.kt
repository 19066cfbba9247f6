package ru.melrano.sdakit.paylibpayment.config

import ru.melrano.sdakit.core.config.domain.FeatureFlag

/**
 * PayLib payment feature flags.
 **/
interface PayLibPaymentFeatureFlags : FeatureFlag {

    /**
     * Включение повторного запуска аутентификации в случае неудачи.
     * Значение по умолчанию: false.
     */
    val isAuthRetryEnabled: Boolean
        get() = false

    /**
     * Использование коннектора каналов и авторизации.
     * Значение по умолчанию: false.
     */
    val isUseChannelAndAuthConnector: Boolean
        get() = false
}
