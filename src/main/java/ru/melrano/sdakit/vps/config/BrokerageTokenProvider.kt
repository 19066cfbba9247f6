package ru.melrano.sdakit.vps.config

import androidx.annotation.Keep
import tg.x_2

/**
 * Interface describes a class that provides broker token
 */
@Keep
interface BrokerageTokenProvider {

    /**
     * Requests a token and returns it as a [BrokerageTokenResponse].
     */
    fun requestToken(): x_2<BrokerageTokenResponse>
}
