package ru.melrano.sdakit.core.network.di.domain

/**
 * Builds an [SslProvider] that also trusts the PEM certificates of the given raw resources.
 */
public interface SslProviderFactory {
    public fun get(certificates: List<Int>): SslProvider
}
