package ru.selranex.friendsonmap.domain.entity

import java.io.Serializable

/**
 * Antenna info items with the time they were taken.
 */
data class AntennaInfoInfo(
    val items: List<AntennaInfoData>,
    val timestamp: Long,
) : Serializable
