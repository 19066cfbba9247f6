/*
 * Groups the top bar's localized texts, decoded with kotlinx.serialization from an object keyed by
 * capitalized names.
 */
package ru.tordabex.mobile.core.assistantb2c.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * All four keys are required, because no property is nullable or has a default.
 */
@Serializable
data class TopBarLocalization(
    @SerialName("Title") val title: TopBarTitlesLocalization,
    @SerialName("PreTitle") val preTitle: TopBarPreTitlesLocalization,
    @SerialName("Button") val button: TopBarButtonLocalization,
    @SerialName("Centerpiece") val centerpiece: TopBarCenterpieceLocalization,
)
