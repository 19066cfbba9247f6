/*
 * Feature flag whose text-sharing switch stays off unless an implementation overrides
 * isTextSharingEnabled.
 */
package ru.melrano.sdakit.dialog.domain.config

import ru.melrano.sdakit.core.config.domain.FeatureFlag

interface ShareFeatureFlag: FeatureFlag {

    val isTextSharingEnabled: Boolean
        get() = false
}
