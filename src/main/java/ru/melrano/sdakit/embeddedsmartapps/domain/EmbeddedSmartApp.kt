package ru.melrano.sdakit.embeddedsmartapps.domain

import androidx.annotation.Keep
import ru.melrano.sdakit.messages.domain.AppInfo
import ru.melrano.sdakit.state.KpssState

/**
 * Represents an Embedded Smart App, where the app's [appInfo] is required.
 *
 * A Smart App can have an arbitrary [state].
 *
 * The [features] of a Smart App describe the various capabilities it provides.
 */
@Keep
public interface EmbeddedSmartApp {

    /**
     * The current state in serialized form.
     */
    public val state: String

    /**
     * The features of a Smart App describe the various capabilities it provides.
     */
    public val features: List<EmbeddedSmartAppFeature>

    /**
     * Information about the app. See [AppInfo].
     */
    public val appInfo: AppInfo

    /**
     * Called by the Assistant when an action should be executed by the SmartApp.
     */
    public fun handle(command: EmbeddedSmartAppDataCommand, messageId: EmbeddedSmartAppMessageID)

    /**
     * Called by the Assistant when its state changes.
     */
    public fun onAssistantStateUpdate(state: KpssState): Unit

    /**
     * Called by the Assistant when TTS state changes.
     */
    public fun onTtsStateUpdate(ttsState: EmbeddedTtsState, isSpeaking: Boolean): Unit
}
