package ru.melrano.sdakit.spotter.domain

/**
 * Provides interface for spotter activation event. It is kind of marker interface.
 */
interface SpotterActivationEvent

/**
 * The hot word the spotter heard.
 */
data class HotWordActivationEvent(val hotWord: String) : SpotterActivationEvent
