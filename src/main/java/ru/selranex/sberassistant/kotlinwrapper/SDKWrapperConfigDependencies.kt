package ru.selranex.sberassistant.kotlinwrapper

import ru.melrano.sdakit.core.config.di.CoreConfigDependencies
import ru.melrano.sdakit.core.config.domain.FeatureFlagManager
import ru.melrano.sdakit.core.config.domain.UUIDProvider
import ru.melrano.sdakit.core.di.platform.OverrideDependency

internal class SDKWrapperConfigDependencies : CoreConfigDependencies {
  /**
   * All twelve flag objects are built once, when this class is constructed; a flag left out of
   * this list never reaches fromList.
   */
  override val featureFlagManager: FeatureFlagManager = FeatureFlagManager.fromList(
    SdkEarconsFeatureFlag(),
    SDKWrapperSpotterFeatureFlag(),
    SdkNavigationFeatureFlag(),
    SDKWrapperTinyPanelFeatureFlag(),
    SDKWrapperKpssFeatureFlag(),
    SdkPersonalAsrFeatureFlag(),
    SdkRunAppFeatureFlag(),
    SdkRunAppDeeplinkFeatureFlag(),
    SdkThemesFeatureFlag(),
    SDKWrapperSmartAppsFeatureFlag(),
    SDKWrapperUsageHintFeatureFlag(),
    SDKWrapperBottomPanelFeatureFlag())

  /**
   * The UUID provider keeps the interface default.
   */
  @get:OverrideDependency
  override val uuidProvider: UUIDProvider?
    get() = super.uuidProvider
}
