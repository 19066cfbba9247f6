package ru.melrano.sdakit.smartapps.domain.config

/**
 * The smart apps' settings as the kit reads them: the host's [SmartAppsConfig] with the feature
 * flags that change it.
 */
data class SmartAppsInternalConfig(
    val showInTaskManager: Boolean,
    val demoUri: String?,
    val isCanvasCacheEnabled: Boolean,
)
