/*
 * Constant usage hint switch: isSpeakHintEnabled is always false.
 */
package ru.selranex.sberassistant.kotlinwrapper

import ru.melrano.sdakit.dialog.domain.config.UsageHintFeatureFlag

internal class SdkUsageHintFeatureFlag : UsageHintFeatureFlag {
    override val isSpeakHintEnabled: Boolean = false
}
