package ru.melrano.sdakit.tiny.config

import ru.melrano.sdakit.core.config.domain.FeatureFlag
import ru.melrano.sdakit.tiny.BackgroundMode

/**
 * Feature flag of the tiny assistant panel.
 */
interface AssistantTinyPanelFeatureFlag : FeatureFlag {

    /**
     * The background mode of the tiny panel
     */
    fun tinyBackgroundMode(): BackgroundMode = BackgroundMode.Gradient

    /**
     * The background mode of the full panel
     */
    fun fullBackgroundMode(): BackgroundMode = BackgroundMode.Gradient

    /**
     * Defines whether the first session is enabled.
     */
    fun firstSessionEnabled(): Boolean = true

    /**
     * Defines whether focused mask of full assistant panel (tiny/maximized) is gradient or opaque.
     *
     * true  - gradient
     * false - full opaque
     */
    fun maskGradientEnabled(): Boolean = false

    /**
     * Defines whether greetings are enabled.
     */
    fun greetingsEnabled(): Boolean = false

    /**
     * Defines whether remote greetings are enabled.
     */
    fun remoteGreetingsEnabled(): Boolean = false
}
