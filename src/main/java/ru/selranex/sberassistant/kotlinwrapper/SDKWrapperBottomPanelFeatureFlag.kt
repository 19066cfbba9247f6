package ru.selranex.sberassistant.kotlinwrapper

import qi.i0_2
import qi.k0_2
import qi.k_2
import ru.melrano.sdakit.bottompanel.config.BottomPanelButtonFeatureFlag

internal class SDKWrapperBottomPanelFeatureFlag : BottomPanelButtonFeatureFlag {
  /**
   * A new value wrapping true is built on every read.
   */
  override val isEnabled: i0_2<Boolean>
    get() = k_2.b(k0_2.a(true))
}
