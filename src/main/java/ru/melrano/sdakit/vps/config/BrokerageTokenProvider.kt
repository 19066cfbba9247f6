package ru.melrano.sdakit.vps.config

import androidx.annotation.Keep
import io.reactivex.Single

/**
 * Interface describes a class that provides broker token
 */
@Keep
interface BrokerageTokenProvider {

    /**
     * Requests a token and returns it as a [BrokerageTokenResponse].
     */
    fun requestToken(): Single<BrokerageTokenResponse>
}
