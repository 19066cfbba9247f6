/*
 * Builds the smart apps core graph from SmartAppsCoreModule and SmartAppsRepositoryModule plus
 * four dependencies. The caller passes only SmartAppsDependencies; the other three come from
 * ApiHelpers.getApi. The result is returned as SmartAppsCoreApi, the same type SmartAppsComponent
 * later looks up as one of its dependencies.
 */
package ru.melrano.sdakit.smartapps.di

import dagger.Component
import ru.melrano.sdakit.base.core.threading.rx.di.ThreadingRxApi
import ru.melrano.sdakit.core.config.di.CoreConfigApi
import ru.melrano.sdakit.core.di.platform.ApiHelpers
import ru.melrano.sdakit.core.di.scopes.ProjectScope
import ru.melrano.sdakit.core.logging.di.CoreLoggingApi

/**
 * This class contains the smartapps core components.
 */
@Component(
  modules = [
    SmartAppsCoreModule::class,
    SmartAppsRepositoryModule::class
  ],
  dependencies = [
    CoreConfigApi::class,
    CoreLoggingApi::class,
    SmartAppsDependencies::class,
    ThreadingRxApi::class,
  ]
)
/**
 * SmartAppsComponent uses the same scope but reaches this graph only through the SmartAppsCoreApi
 * interface, so scoped core objects belong to this component instance.
 */
@ProjectScope
public interface SmartAppsCoreComponent: SmartAppsCoreApi {

  public companion object SmartAppsCoreComponentFactory {

    /**
     * Each call builds a separate graph, so scoped core objects are not shared between two
     * SmartAppsCoreApi values returned by two calls.
     */
    public fun create(dependencies: SmartAppsDependencies): SmartAppsCoreApi {
      return DaggerSmartAppsCoreComponent.builder()
        .coreConfigApi(ApiHelpers.getApi(CoreConfigApi::class.java))
        .coreLoggingApi(ApiHelpers.getApi(CoreLoggingApi::class.java))
        .smartAppsDependencies(dependencies)
        .threadingRxApi(ApiHelpers.getApi(ThreadingRxApi::class.java))
        .build()
    }
  }
}
