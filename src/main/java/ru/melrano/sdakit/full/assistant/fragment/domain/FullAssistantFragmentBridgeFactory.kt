package ru.melrano.sdakit.full.assistant.fragment.domain

/**
 * Gives [FullAssistantFragment] the bridge of the fragment now shown, or null when there is none.
 */
interface FullAssistantFragmentBridgeFactory {

    fun currentBridge(): FullAssistantFragmentBridge?
}
