package ru.selranex.friendsonmap.domain.entity

import java.io.Serializable

/**
 * Antenna phase center offset data.
 */
data class AntennaPhaseCenterOffsetData(
    val xOffsetMm: Double,
    val yOffsetMm: Double,
    val zOffsetMm: Double,
) : Serializable
