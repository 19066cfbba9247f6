/*
 * Feature flag with a single isEnabled switch that is off by default; an implementation overrides
 * the getter to enable it.
 */
package ru.melrano.sdakit.dialog.domain.config

import ru.melrano.sdakit.core.config.domain.FeatureFlag

public interface P2PContactSelectionBottomSheetFeatureFlag : FeatureFlag {

    public val isEnabled: Boolean
        get() = false
}
