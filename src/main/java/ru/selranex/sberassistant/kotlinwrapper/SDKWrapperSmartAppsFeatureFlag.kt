/*
 * Enables SmartApps along with embedded apps, the bottom gradient and the chat app, each as a
 * fixed true.
 */
package ru.selranex.sberassistant.kotlinwrapper

import ru.melrano.sdakit.smartapps.domain.config.SmartAppsFeatureFlag

internal class SDKWrapperSmartAppsFeatureFlag : SmartAppsFeatureFlag {
  override val isEnabled = true
  override val isEmbeddedAppsEnabled = true
  override val isBottomGradientEnabled = true
  override val isChatAppEnabled = true
}
