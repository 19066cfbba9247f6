package ru.melrano.sdakit.dialog.deeplinks.domain

import ru.melrano.sdakit.core.config.domain.FeatureFlag

/**
 * Defaults leave timestamping off and the scheme list empty, so implementers override only what
 * they change.
 */
public interface DialogDeeplinkFeatureFlag : FeatureFlag {
    /**
     * Determines whether to add timestamp parameter to deep link URLs.
     *
     * @return true if timestamp should be added to deep links
     */
    public val addHandleTimestampEnabled: Boolean
        get() = false

    /**
     * Specifies which URL schemes should receive the timestamp parameter.
     *
     * @return list of URL schemes that should receive timestamp parameters
     */
    public val schemesForAddTimestamp: List<@JvmSuppressWildcards String>
        get() = emptyList()
}
