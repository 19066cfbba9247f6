package ru.melrano.sdakit.spotter.config.di

import ru.melrano.sdakit.core.di.platform.Api
import ru.melrano.sdakit.spotter.config.domain.SpotterConfigProvider

/**
 * Provides APIs from the `config` library for the application code.
 */
interface SpotterConfigApi : Api {
    /**
     * The only binding this component exposes to other graphs. Dagger hands a dependent component
     * nothing else from the module.
     */
    val spotterConfigProvider: SpotterConfigProvider
}
