/*
 * Implements the payment dependencies with no token provider and no backend URL provider, both
 * reported as null.
 */
package ru.melrano.sdakit.paylibpayment.di

import ru.melrano.sdakit.paylib.config.BackendUrlProvider
import ru.melrano.sdakit.paylibpayment.domain.PaylibTokenProvider

internal class EmptyPaylibPaymentDependencies : PaylibPaymentDependencies {
    override val tokenProvider: PaylibTokenProvider? = null
    override val backendUrlProvider: BackendUrlProvider? = null
}
