/*
 * Declares what the bottom panel exposes as an Api: a button feature flag and the panel's
 * configuration.
 */
package ru.melrano.sdakit.bottompanel.di

import ru.melrano.sdakit.bottompanel.config.BottomPanelButtonFeatureFlag
import ru.melrano.sdakit.bottompanel.config.BottomPanelConfig
import ru.melrano.sdakit.core.di.platform.Api

interface BottomPanelApi : Api {
    val bottomPanelButtonFeatureFlag: BottomPanelButtonFeatureFlag
    val bottomPanelConfig: BottomPanelConfig
}
