/*
 * Turns the speak hint off and leaves isSaySberHintEnabled, isListeningHintEnabled and
 * isOfflineHintEnabled at the interface defaults through super.
 */
package ru.selranex.sberassistant.kotlinwrapper

import ru.melrano.sdakit.dialog.domain.config.UsageHintFeatureFlag

internal class SDKWrapperUsageHintFeatureFlag : UsageHintFeatureFlag {
  override val isSpeakHintEnabled = false

  override val isSaySberHintEnabled: Boolean
    get() = super.isSaySberHintEnabled

  override val isListeningHintEnabled: Boolean
    get() = super.isListeningHintEnabled

  override val isOfflineHintEnabled: Boolean
    get() = super.isOfflineHintEnabled
}
