package com.pelsadex.playersdk

import android.app.Application
import com.pelsadex.playersdk.core.event.ZvukSdkImpl
import com.pelsadex.playersdk.models.DistributionChannel

/**
 * Builds the player SDK once: the host sets the application, its partner id and the distribution
 * channel, then calls build().
 */
class ZvukSdkBuilder {
    @JvmField
    var built = false

    @JvmField
    var application: Application? = null

    @JvmField
    var partnerId: String? = null

    @JvmField
    var lock: Any = Any()

    @JvmField
    var distributionChannel: DistributionChannel = DistributionChannel.UNKNOWN

    fun build(): ZvukSdkImpl {
        synchronized(lock) {
            check(!built) { "build() already has been called" }
            val app = requireNotNull(application) { "application must be provided" }
            val id = requireNotNull(partnerId) { "partnerId must be provided" }
            built = true
            return ZvukSdkImpl(
                app,
                id,
                distributionChannel
            )
        }
    }
}
