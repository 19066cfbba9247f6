package ru.selranex.sberassistant.kotlinwrapper

import ru.melrano.sdakit.core.config.di.CoreConfigDependencies
import ru.melrano.sdakit.core.config.domain.FeatureFlagManager
import ru.melrano.sdakit.core.config.domain.UUIDProvider
import ru.melrano.sdakit.core.di.platform.OverrideDependency

internal class SDKWrapperConfigDependencies : CoreConfigDependencies {
  /**
   * All sixteen flag objects are built once, when this class is constructed; a flag left out of
   * this list never reaches fromList.
   */
  override val featureFlagManager: FeatureFlagManager = FeatureFlagManager.fromList(
    SDKWrapperFeatureFlag1(),
    SDKWrapperSpotterFeatureFlag(),
    SDKWrapperFeatureFlag3(),
    SDKWrapperTinyPanelFeatureFlag(),
    SDKWrapperKpssFeatureFlag(),
    SDKWrapperFeatureFlag6(),
    SDKWrapperFeatureFlag7(),
    SDKWrapperFeatureFlag8(),
    SDKWrapperFeatureFlag9(),
    SDKWrapperFeatureFlag10(),
    SDKWrapperSmartAppsFeatureFlag(),
    SDKWrapperFeatureFlag12(),
    SDKWrapperFeatureFlag13(),
    SDKWrapperFeatureFlag14(),
    SDKWrapperUsageHintFeatureFlag(),
    SDKWrapperBottomPanelFeatureFlag())

  /**
   * The UUID provider keeps the interface default.
   */
  @get:OverrideDependency
  override val uuidProvider: UUIDProvider?
    get() = super.uuidProvider
}
