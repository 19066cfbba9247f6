/*
 * Fixes the spotter to ENABLED_FOREGROUND mode and to SALUT_OR_CHARACTER_NAME activation mode,
 * both as constants set when the class is constructed.
 */
package ru.selranex.sberassistant.kotlinwrapper

import ru.melrano.sdakit.spotter.config.domain.SpotterActivationMode
import ru.melrano.sdakit.spotter.domain.SpotterMode
import ru.melrano.sdakit.spotter.domain.config.SpotterFeatureFlag

internal class SDKWrapperSpotterFeatureFlag : SpotterFeatureFlag {
  override val spotterMode = SpotterMode.ENABLED_FOREGROUND
  override val spotterActivationMode = SpotterActivationMode.SALUT_OR_CHARACTER_NAME
}
