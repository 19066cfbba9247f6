/*
 * Feature flag for panel expanding, which defaults to on, unlike the other flags here.
 */
package ru.melrano.sdakit.dialog.domain.config

import ru.melrano.sdakit.core.config.domain.FeatureFlag

interface StarOsPanelFeatureFlag : FeatureFlag {

    val isPanelExpandingEnabled: Boolean
        get() = true

}
