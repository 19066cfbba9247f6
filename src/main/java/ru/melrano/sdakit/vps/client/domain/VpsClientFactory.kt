package ru.melrano.sdakit.vps.client.domain

/**
 * Creates connections to the VPS server set in the kit's VPS config.
 */
interface VpsClientFactory {

    fun create(listener: VPSMessageListener): VpsClient
}
