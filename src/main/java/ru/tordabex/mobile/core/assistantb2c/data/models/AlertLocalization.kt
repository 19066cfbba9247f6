/*
 * Holds the texts for three kinds of alert, which are decoded together as one serialized object.
 */
package ru.tordabex.mobile.core.assistantb2c.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * None of the fields has a default, so decoding fails if any of the capitalized keys is absent.
 */
@Serializable
data class AlertLocalization(
    @SerialName("Error")
    val error: ErrorAlertLocalization,
    @SerialName("PermissionRequest")
    val permissionRequest: PermissionRequestAlertLocalization,
    @SerialName("PermissionRequestWeb")
    val permissionRequestWeb: PermissionRequestWebLocalization,
)
