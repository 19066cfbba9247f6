/*
 * Constant spotter settings: the spotter mode is ENABLED_FOREGROUND and activation uses
 * SALUT_OR_CHARACTER_NAME.
 */
package ru.selranex.sberassistant.kotlinwrapper

import ru.melrano.sdakit.spotter.config.domain.SpotterActivationMode
import ru.melrano.sdakit.spotter.domain.SpotterMode
import ru.melrano.sdakit.spotter.domain.config.SpotterFeatureFlag

class SdkSpotterFeatureFlag : SpotterFeatureFlag {
    override val spotterMode = SpotterMode.ENABLED_FOREGROUND
    override val spotterActivationMode = SpotterActivationMode.SALUT_OR_CHARACTER_NAME
}
