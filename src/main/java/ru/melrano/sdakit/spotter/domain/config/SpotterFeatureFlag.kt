package ru.melrano.sdakit.spotter.domain.config

import ru.melrano.sdakit.core.config.domain.FeatureFlag
import ru.melrano.sdakit.spotter.config.domain.SpotterActivationMode
import ru.melrano.sdakit.spotter.domain.SpotterMode

/**
 * Without overrides, activation is SALUT and the mode is DISABLED, so the background spotter never
 * starts the recognizer.
 */
interface SpotterFeatureFlag : FeatureFlag {

    /**
     * Defines which Spotter feature should be in charge of providing speech listening mode.
     */
    val spotterActivationMode: SpotterActivationMode
        get() = SpotterActivationMode.SALUT

    /**
     * Defines behavior of the Spotter feature.
     */
    val spotterMode: SpotterMode
        get() = SpotterMode.DISABLED

}
