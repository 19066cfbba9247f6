/*
 * Feature flag for audio dumping, off unless isEnabled is overridden.
 */
package ru.melrano.sdakit.audio.dumping.domain

import ru.melrano.sdakit.core.config.domain.FeatureFlag

interface AudioDumpFeatureFlag : FeatureFlag {

    fun isEnabled(): Boolean = false
}
