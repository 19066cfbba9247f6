/*
 * Fixed tiny panel settings: first session off, local and remote greetings on, a gradient
 * background for full mode and solid rounded for tiny mode.
 */
package ru.selranex.sberassistant.kotlinwrapper

import ru.melrano.sdakit.tiny.BackgroundMode
import ru.melrano.sdakit.tiny.config.AssistantTinyPanelFeatureFlag

internal class SdkAssistantTinyPanelFeatureFlag : AssistantTinyPanelFeatureFlag {
    override fun firstSessionEnabled(): Boolean = false
    override fun fullBackgroundMode(): BackgroundMode = BackgroundMode.Gradient
    override fun greetingsEnabled() = true
    override fun remoteGreetingsEnabled(): Boolean = true
    override fun tinyBackgroundMode() = BackgroundMode.SolidRounded
}
