/*
 * Declares the client info and token providers that the VPS payment feature exposes to other
 * features through the shared Api type.
 */
package ru.melrano.sdakit.paylibpayment.ext.vps.di

import ru.melrano.sdakit.core.di.platform.Api
import ru.melrano.sdakit.paylibpayment.api.domain.PaylibClientInfoProvider
import ru.melrano.sdakit.paylibpayment.api.domain.PaylibTokenProvider

public interface VpsPaylibPaymentApi: Api {
    public val paylibClientInfoProvider: PaylibClientInfoProvider
    public val paylibTokenProvider: PaylibTokenProvider
}
