package ru.melrano.sdakit.full.assistant.fragment.domain

import androidx.annotation.Keep

/**
 * API for FullAssistantFragment navigation
 *
 * @see FullAssistantFragment
 */
@Keep
public interface FullAssistantFragmentNavigation {

    /**
     * Enable or disable spotter
     *
     * @param enabled true if needed to enable spotter
     */
    public fun setSpotterEnabled(enabled: Boolean)

    /**
     * Request listening
     *
     * @param request - ListeningRequest from [ListeningRequest]
     */
    public fun requestListening(request: ListeningRequest)

    /**
     * Stop TTS and listening
     */
    public fun stopTtsAndListening()

    /**
     * Show the assistant
     */
    public fun showAll()

    /**
     * Hide the assistant
     */
    public fun hideAll()

    /**
     * Show the tiny assistant
     */
    public fun showTiny()

    /**
     * Hide the tiny assistant
     */
    public fun hideTiny()
}
