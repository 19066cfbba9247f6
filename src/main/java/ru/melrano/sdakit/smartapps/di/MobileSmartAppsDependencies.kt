package ru.melrano.sdakit.smartapps.di

import ru.melrano.sdakit.smartapps.domain.config.SmartAppsConfig

/**
 * Smart apps of the mobile host: no demo loader, and the apps stay in the host's task.
 */
internal class MobileSmartAppsDependencies : SmartAppsDependencies {
    override val smartAppsConfig: SmartAppsConfig = SmartAppsConfig(showInTaskManager = false)
}
