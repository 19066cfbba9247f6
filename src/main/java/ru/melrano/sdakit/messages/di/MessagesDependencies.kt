/*
 * Holds the host's optional overrides for the messages component. hostFontProvider defaults to
 * null, and defaultConfig returns an instance that overrides nothing.
 */
package ru.melrano.sdakit.messages.di

import ru.melrano.sdakit.core.di.platform.OverrideDependency
import ru.melrano.sdakit.messages.domain.HostFontProvider

public interface MessagesDependencies {

    @OverrideDependency
    public val hostFontProvider: HostFontProvider?
        get() = null

    public companion object {
        fun defaultConfig(): MessagesDependencies = DefaultMessagesDependencies()

        private class DefaultMessagesDependencies : MessagesDependencies
    }
}
