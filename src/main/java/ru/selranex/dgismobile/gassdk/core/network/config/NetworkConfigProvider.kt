/*
 * Single point through which callers obtain the NetworkConfig without depending on its source.
 */
package ru.selranex.dgismobile.gassdk.core.network.config

interface NetworkConfigProvider {
    fun getNetworkConfig(): NetworkConfig
}
