package ru.melrano.sdakit.paylibpayment.api.config

import ru.melrano.sdakit.core.config.domain.FeatureFlag

/**
 * Implementations override only the flags they change; without overrides, only the channel and
 * auth connector flag is on.
 */
interface PayLibPaymentFeatureFlags : FeatureFlag {

    /**
     * Enables retrying of authentication.
     *
     * Disabled by default.
     */
    val isAuthRetryEnabled: Boolean
        get() = false

    /**
     * Enables checking of the invoice executed status.
     *
     * Disabled by default.
     */
    val isCheckInvoiceExecutedStatusEnabled: Boolean
        get() = false

    /**
     * If it is true, then the channel and auth connector are used.
     *
     * Enabled by default.
     */
    val isUseChannelAndAuthConnector: Boolean
        get() = true
}
