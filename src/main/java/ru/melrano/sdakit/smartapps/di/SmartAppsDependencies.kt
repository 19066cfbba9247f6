/*
 * Exposes a SmartAppsConfig; mobileConfig builds a new MobileSmartAppsDependencies on every call
 * as the ready-made implementation.
 */
package ru.melrano.sdakit.smartapps.di

import androidx.annotation.Keep

import ru.melrano.sdakit.smartapps.domain.config.SmartAppsConfig

@Keep
public interface SmartAppsDependencies {

    public val smartAppsConfig: SmartAppsConfig

    public companion object {

        @Keep
        public fun mobileConfig(): SmartAppsDependencies = MobileSmartAppsDependencies()

    }

}
