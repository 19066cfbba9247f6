/*
 * Configuration carrying one systemName, which is "catalog" when the constructor omits it.
 */
package ru.melrano.sdakit.dialog.domain.config

import androidx.annotation.Keep

@Keep
data class ToolbarLaunchAppConfiguration(
    val systemName: String = "catalog"
)
