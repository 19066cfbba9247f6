/*
 * Reports a stream type's volume as a percentage, or null.
 */
package ru.melrano.sdakit.core.platform.domain.volume

interface VolumeSource {
    fun getVolumePercent(streamType: Int): Volume?
}
