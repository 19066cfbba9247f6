/*
 * Declares what the smart apps core graph exposes. SmartAppsCoreComponent implements these
 * getters. SmartAppsComponent lists this interface as a component dependency, so each return type
 * becomes injectable there without SmartAppsComponent owning the modules that build it.
 */
package ru.melrano.sdakit.smartapps.di

import ru.melrano.sdakit.core.di.platform.Api
import ru.melrano.sdakit.smartapps.domain.SmartAppRegistry
import ru.melrano.sdakit.smartapps.domain.config.SmartAppsConfig
import ru.melrano.sdakit.smartapps.domain.config.SmartAppsFeatureFlag
import ru.melrano.sdakit.smartapps.domain.config.SmartAppsInternalConfig
import ru.melrano.sdakit.smartapps.domain.webview.WebViewUrlLoader

/**
 * This interface describes the smartapps core api component [SmartAppsCoreComponent].
 */
public interface SmartAppsCoreApi : Api {

    public fun getSmartAppRegistry(): SmartAppRegistry

    public fun getSmartAppsConfig(): SmartAppsConfig

    public fun getSmartAppsFeatureFlag(): SmartAppsFeatureFlag

    public fun getSmartAppsInternalConfig(): SmartAppsInternalConfig

    public fun getWebViewUrlLoader(): WebViewUrlLoader
}
