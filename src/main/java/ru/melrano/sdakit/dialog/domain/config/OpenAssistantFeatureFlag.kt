/*
 * Feature flag whose areRetriesEnabled method returns false unless an implementation overrides it.
 */
package ru.melrano.sdakit.dialog.domain.config

import ru.melrano.sdakit.core.config.domain.FeatureFlag

public interface OpenAssistantFeatureFlag : FeatureFlag {
    public fun areRetriesEnabled(): Boolean {
        return false
    }
}
