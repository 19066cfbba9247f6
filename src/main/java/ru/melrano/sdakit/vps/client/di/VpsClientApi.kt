package ru.melrano.sdakit.vps.client.di

import ru.melrano.sdakit.core.di.platform.Api
import ru.melrano.sdakit.vps.client.domain.VPSTokenWatcher
import ru.melrano.sdakit.vps.client.domain.VpsClientFactory
import ru.melrano.sdakit.vps.client.domain.streaming.AudioStreamingSessionFactory
import ru.melrano.sdakit.vps.client.domain.token.BackInfoWatcher
import ru.melrano.sdakit.vps.client.domain.watcher.VpsClientUserRequestWatcher
import ru.melrano.sdakit.vps.client.domain.watcher.VpsClientWatcher

/**
 * The API of the vps module which must be used by the outside world.
 */
interface VpsClientApi : Api {

    /**
     * Provides the factory to create the connection to VPS server.
     */
    val vpsClientFactory : VpsClientFactory

    /**
     * Provides the watcher for VPS client. You can use it to process the incoming messages
     * from VPS server.
     */
    val vpsClientWatcher : VpsClientWatcher

    /**
     * Provides the watcher to handle the user interactions with VPS client.
     */
    val vpsClientUserRequestWatcher : VpsClientUserRequestWatcher


    /**
     * Provides the watcher to handle the messages for server actions.
     */
    val backInfoWatcher: BackInfoWatcher


    /**
     * Provides the factory that creates audio streaming sessions.
     */
    val audioStreamingSessionFactory : AudioStreamingSessionFactory

    /**
     * Provides the watcher to read the VPS token, invalidate it and observe its invalidations.
     */
    val vpsTokenWatcher : VPSTokenWatcher
}
