/*
 * Maps each provider id to a fixed raw resource in this module. Every getter returns an R.raw
 * constant and the class keeps no state, so any instance gives the same values.
 */
package ru.selranex.dgismobile.gassdk.ui.resources.state

import ru.selranex.dgismobile.gassdk.ui.R

/**
 * Takes no constructor arguments, so it can be created directly wherever the interface is needed.
 */
class OrderStateResourceProviderImpl : OrderStateResourceProvider {
    override val paymentIntoRes: Int
        get() = R.raw.sdk_gas_lottie_payment_intro
    override val paymentRes: Int
        get() = R.raw.sdk_gas_lottie_payment
    override val pay2ConnectRes: Int
        get() = R.raw.sdk_gas_lottie_pay2connect
    override val connectRes: Int
        get() = R.raw.sdk_gas_lottie_connection
    override val connect2InsertRes: Int
        get() = R.raw.sdk_gas_lottie_connect2insert
    override val insert2FuelRes: Int
        get() = R.raw.sdk_gas_lottie_insert2fuel
    override val fuelingRes: Int
        get() = R.raw.sdk_gas_lottie_fueling_infinite
}
