/*
 * Configures the tiny assistant panel: greetings and remote greetings are on, first session is
 * off, and tiny and full views use SolidRounded and Gradient backgrounds.
 */
package ru.selranex.sberassistant.kotlinwrapper

import ru.melrano.sdakit.tiny.BackgroundMode
import ru.melrano.sdakit.tiny.config.AssistantTinyPanelFeatureFlag

internal class SDKWrapperTinyPanelFeatureFlag : AssistantTinyPanelFeatureFlag {
  /**
   * Follows the interface default.
   */
  override fun maskGradientEnabled(): Boolean = super.maskGradientEnabled()

  override fun greetingsEnabled() = true
  override fun remoteGreetingsEnabled() = true
  override fun firstSessionEnabled() = false

  override fun tinyBackgroundMode() = BackgroundMode.SolidRounded
  override fun fullBackgroundMode() = BackgroundMode.Gradient
}
