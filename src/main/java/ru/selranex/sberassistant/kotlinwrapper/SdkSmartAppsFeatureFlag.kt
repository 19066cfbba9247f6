/*
 * Constant smart apps settings: the feature, embedded apps, bottom gradient and chat app are all
 * enabled.
 */
package ru.selranex.sberassistant.kotlinwrapper

import ru.melrano.sdakit.smartapps.domain.config.SmartAppsFeatureFlag

class SdkSmartAppsFeatureFlag : SmartAppsFeatureFlag {
    override val isEnabled: Boolean = true
    override val isEmbeddedAppsEnabled: Boolean = true
    override val isBottomGradientEnabled: Boolean = true
    override val isChatAppEnabled: Boolean = true
}
