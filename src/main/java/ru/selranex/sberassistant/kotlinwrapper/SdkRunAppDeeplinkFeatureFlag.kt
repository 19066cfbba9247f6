/*
 * Constant switch: isRunAppDeeplinkEnabled is always false, so the flag stays off.
 */
package ru.selranex.sberassistant.kotlinwrapper

import ru.melrano.sdakit.dialog.domain.config.RunAppDeeplinkFeatureFlag

class SdkRunAppDeeplinkFeatureFlag : RunAppDeeplinkFeatureFlag {
    override val isRunAppDeeplinkEnabled: Boolean = false
}
