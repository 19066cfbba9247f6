package ru.melrano.sdakit.core.network.domain.certificatepinning

import ru.melrano.sdakit.core.network.di.domain.certificatepinning.PinEntryProvider

/**
 * mediator to provide access to [PinEntryProviderImpl] instance
 */
internal object PinEntryProviderMediator {
    /**
     * Each call builds a new PinEntryProviderImpl; no instance is cached between calls.
     */
    fun get(): PinEntryProvider = PinEntryProviderImpl()
}
