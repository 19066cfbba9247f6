/*
 * Feature flag with a general switch and a fake voice switch, both off unless an implementation
 * overrides them.
 */
package ru.melrano.sdakit.dialog.domain.config

import ru.melrano.sdakit.core.config.domain.FeatureFlag

public interface FakeVPSFeatureFlag : FeatureFlag {
    public val isEnabled: Boolean
        get() = false

    public val isFakeVoiceEnabled: Boolean
        get() = false
}
