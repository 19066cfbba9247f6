package ru.melrano.sdakit.full.assistant.fragment.domain

import ru.melrano.sdakit.spotter.domain.SpotterEnabledExternalTumbler

/**
 * The host's commands, passed to the buses the fragment's bridge observes, and the spotter switch.
 */
internal class FullAssistantFragmentNavigationImpl(
    private val spotterEnabledExternalTumbler: SpotterEnabledExternalTumbler,
    private val requestListeningBus: RequestListeningBus,
    private val stopPlayAndListenBus: StopPlayAndListenBus,
    private val tinyShowingBus: TinyShowingBus
) : FullAssistantFragmentNavigation {

    override fun setSpotterEnabled(enabled: Boolean) {
        spotterEnabledExternalTumbler.setEnabled(enabled)
    }

    override fun requestListening(request: ListeningRequest) {
        requestListeningBus.request(request)
    }

    override fun stopTtsAndListening() {
        stopPlayAndListenBus.stop()
    }

    override fun showAll() {
        tinyShowingBus.setEnabled(true)
    }

    override fun hideAll() {
        tinyShowingBus.setEnabled(false)
    }

    override fun showTiny() {
        tinyShowingBus.setShowing(true)
    }

    override fun hideTiny() {
        tinyShowingBus.setShowing(false)
    }
}
