/*
 * Keeps the bottom panel button feature flag switched on.
 */
package ru.selranex.sberassistant.kotlinwrapper

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.melrano.sdakit.bottompanel.config.BottomPanelButtonFeatureFlag

internal class SDKWrapperBottomPanelFeatureFlag : BottomPanelButtonFeatureFlag {
  /**
   * Each read builds a new flow holding true, so collectors always see true and no change is ever
   * emitted.
   */
  override val isEnabled: StateFlow<Boolean> get() = MutableStateFlow(true).asStateFlow()
}
