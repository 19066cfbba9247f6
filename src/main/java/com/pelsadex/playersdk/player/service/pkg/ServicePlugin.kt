package com.pelsadex.playersdk.player.service.pkg

import android.app.Service

/** What a registered playback service gets from the player: its PlayerComponent and the Logger. */
class ServiceDependencies(@JvmField val playerComponent: Any, @JvmField val logger: Any)

/** The playback service's entry in the player registry; sessionCallback stops the service. */
class ServicePlugin(val bridge: ServiceBridge, val sessionCallback: () -> Unit) {
    val lock = Any()
    var dependencies: ServiceDependencies? = null
}

/** The running playback service, as the player reaches it. */
class ServiceBridge(val service: Service)

class ServiceError(message: String, cause: Throwable?) : Exception(message, cause)
