/*
 * Constant switch: RunAppFeatureFlag.isEnabled is always false.
 */
package ru.selranex.sberassistant.kotlinwrapper

import ru.melrano.sdakit.dialog.domain.config.RunAppFeatureFlag

class SdkRunAppFeatureFlag : RunAppFeatureFlag {
    override val isEnabled: Boolean = false
}
