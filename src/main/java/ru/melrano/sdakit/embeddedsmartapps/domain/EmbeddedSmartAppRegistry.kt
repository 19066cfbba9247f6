package ru.melrano.sdakit.embeddedsmartapps.domain

import androidx.annotation.Keep

/**
 * Registry for embedded Smart Apps.
 */
@Keep
public interface EmbeddedSmartAppRegistry {

    /**
     * Registers a Smart App with the Assistant.
     * Returns an [EmbeddedSmartAppMessaging] instance used to interact with the app.
     */
    public fun register(app: EmbeddedSmartApp): EmbeddedSmartAppMessaging

    /**
     * Releases a previously registered [EmbeddedSmartApp].
     */
    public fun release(app: EmbeddedSmartApp): Unit
}
