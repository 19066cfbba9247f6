/*
 * Widens the public SmartAppsApi with getters for the feature's own mappers, factories and a start
 * observer. SmartAppsComponent implements this interface, but its create method returns the
 * narrower SmartAppsApi. Reaching these extra getters therefore needs a reference typed as
 * SmartAppsInternalApi or SmartAppsComponent.
 */
package ru.melrano.sdakit.smartapps.di

import ru.melrano.sdakit.smartapps.domain.AppOpenParamsMapper
import ru.melrano.sdakit.smartapps.domain.SmartAppStartObserver
import ru.melrano.sdakit.smartapps.domain.interactors.SmartAppActivityBridgeFactory
import ru.melrano.sdakit.smartapps.domain.interactors.SmartAppViewControllerFactory
import ru.melrano.sdakit.smartapps.domain.interactors.fragments.SmartAppFragmentBridgeFactory
import ru.melrano.sdakit.smartapps.domain.interactors.fragments.v2.NewSmartAppFragmentBridgeFactory
import ru.melrano.sdakit.smartapps.domain.spinner.SpinnerDelayMapper
import ru.melrano.sdakit.smartapps.domain.spinner.SpinnerParamsMapper
import ru.melrano.sdakit.smartapps.domain.spinner.SpinnerScreenViewModelFactory
import ru.melrano.sdakit.smartapps.domain.spinner.screenstate.ScreenStateMapper

public interface SmartAppsInternalApi : SmartAppsApi {

  public fun getAppOpenParamsMapper(): AppOpenParamsMapper

  public fun getNewSmartAppFragmentBridgeFactory(): NewSmartAppFragmentBridgeFactory

  public fun getScreenStateMapper(): ScreenStateMapper

  public fun getSmartAppActivityBridgeFactory(): SmartAppActivityBridgeFactory

  public fun getSmartAppFragmentBridgeFactory(): SmartAppFragmentBridgeFactory

  /**
   * Only this getter name is internal: the same type is public through getSmartAppsStartObserver,
   * so code holding just a SmartAppsApi can still reach the observer.
   */
  public fun getSmartAppStartObserver(): SmartAppStartObserver

  public fun getSmartAppViewControllerFactory(): SmartAppViewControllerFactory

  public fun getSpinnerDelayMapper(): SpinnerDelayMapper

  public fun getSpinnerParamsMapper(): SpinnerParamsMapper

  public fun getSpinnerScreenViewModelFactory(): SpinnerScreenViewModelFactory
}
