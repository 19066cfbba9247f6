package ru.melrano.sdakit.sdk.client.di.dependencies

import androidx.annotation.Keep
import paylibclient.ClientInfoProvider
import paylibclient.TokenProvider
import paylibpayment.BasePaylibPaymentDependencies
import ru.melrano.sdakit.core.di.platform.ApiHelpers
import paylibapi.PaylibApi

/**
 * Open so subclasses can override these providers or others inherited from
 * BasePaylibPaymentDependencies.
 */
@Keep
open class VpsPaylibPaymentDependencies : BasePaylibPaymentDependencies() {

    /**
     * A getter, not a stored value: PaylibApi is looked up through ApiHelpers on every read, so it
     * must be resolvable by then.
     */
    override val clientInfoProvider: ClientInfoProvider
        get() = ApiHelpers.getApi(PaylibApi::class.java).clientInfoProvider()

    override val tokenProvider: TokenProvider
        get() = ApiHelpers.getApi(PaylibApi::class.java).tokenProvider()
}
