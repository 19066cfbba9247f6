package ru.selranex.friendsonmap.domain.entity

import java.io.Serializable

/**
 * Antenna info data.
 */
data class AntennaInfoData(
    val carrierFrequencyMHz: Double?,
    val phaseCenterOffset: AntennaPhaseCenterOffsetData,
    val hasPhaseCenterVariationCorrections: Boolean,
    val hasSignalGainCorrections: Boolean
) : Serializable
