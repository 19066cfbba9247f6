/*
 * Takes the payment client-info and token providers from the API registered for
 * VpsPaylibPaymentApi instead of holding its own. The remaining members come from
 * BasePaylibPaymentDependencies.
 */
package ru.melrano.sdakit.sdk.client.di.dependencies

import androidx.annotation.Keep
import ru.melrano.sdakit.core.di.platform.ApiHelpers
import ru.melrano.sdakit.paylibpayment.api.domain.PaylibClientInfoProvider
import ru.melrano.sdakit.paylibpayment.api.domain.PaylibTokenProvider
import ru.melrano.sdakit.paylibpayment.di.BasePaylibPaymentDependencies
import ru.melrano.sdakit.paylibpayment.ext.vps.di.VpsPaylibPaymentApi

/**
 * The class is open, so a subclass can override further members of the base class.
 */
@Keep
open class VpsPaylibPaymentDependencies : BasePaylibPaymentDependencies() {

    /**
     * The getter has no backing field, so every read calls ApiHelpers.getApi again. The lookup
     * therefore depends on that API being available when the property is read, not when the object
     * is created.
     */
    override val clientInfoProvider: PaylibClientInfoProvider
        get() = ApiHelpers.getApi(VpsPaylibPaymentApi::class.java).paylibClientInfoProvider

    /**
     * This getter is likewise looked up on every read from the same VpsPaylibPaymentApi.
     */
    override val tokenProvider: PaylibTokenProvider
        get() = ApiHelpers.getApi(VpsPaylibPaymentApi::class.java).paylibTokenProvider
}
