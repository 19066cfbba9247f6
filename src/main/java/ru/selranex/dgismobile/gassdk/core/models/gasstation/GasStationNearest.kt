/*
 * Pairs a gas station with distance and duration values, each defaulting to zero.
 */
package ru.selranex.dgismobile.gassdk.core.models.gasstation

public data class GasStationNearest(

    val station: GasStation,
    val distance: Double = .0,
    val duration: Double = .0
)
