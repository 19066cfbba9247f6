package ru.melrano.sdakit.vps.config

import androidx.annotation.Keep
import io.reactivex.Single

/**
 * Used when the host gives no brokerage token source: every request fails, so a brokerage token is
 * never sent.
 */
@Keep
class DefaultBrokerageTokenProvider : BrokerageTokenProvider {

    override fun requestToken(): Single<BrokerageTokenResponse> =
        Single.error(IllegalStateException("No brokerage token provider is set"))
}
