/*
 * Declares the token provider the core payment module requires from its host.
 */
package ru.melrano.sdakit.paylibpayment.di

import ru.melrano.sdakit.paylibpayment.domain.PaylibTokenProvider

public interface CorePaylibPaymentDependencies {
    public val tokenProvider : PaylibTokenProvider
}
