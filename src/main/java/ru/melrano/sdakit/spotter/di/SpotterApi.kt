/*
 * Names the services the spotter graph hands to other code; SpotterComponent implements it, so
 * each property is filled from that graph.
 */
package ru.melrano.sdakit.spotter.di

import ru.melrano.sdakit.core.di.platform.Api
import ru.melrano.sdakit.spotter.domain.SpotterEnabledExternalTumbler
import ru.melrano.sdakit.spotter.domain.SpotterModelFactory
import ru.melrano.sdakit.spotter.domain.config.SpotterFeatureFlag

interface SpotterApi : Api {
    val spotterModelFactory: SpotterModelFactory
    val spotterEnabledExternalTumbler: SpotterEnabledExternalTumbler
    val spotterFeatureFlag: SpotterFeatureFlag
}
