package ru.melrano.sdakit.paylibpayment.dependencies

/**
 * Dependencies of the payment module that the host may leave out.
 */
interface PaylibPaymentInternalDependencies {

    /**
     * Provider of the internal config, null for builds without one.
     */
    val configProvider: InternalConfigProvider?
}
