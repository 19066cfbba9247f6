package ru.melrano.sdakit.core.network.di.domain.certificatepinning

/**
 * Gives the key pins of the pinned hosts.
 */
public interface PinEntryProvider {
    public fun get(): Collection<PinEntry>
}
