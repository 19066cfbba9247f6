/*
 * Bundles a list of GNSS measurements with one shared timestamp, as a Serializable value.
 */
package ru.selranex.friendsonmap.domain.entity

import java.io.Serializable

data class GnssMeasurementInfo(val items: List<GnssMeasurementData>, val timestamp: Long): Serializable
