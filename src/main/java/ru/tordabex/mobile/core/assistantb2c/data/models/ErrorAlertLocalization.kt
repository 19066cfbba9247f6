/*
 * Holds localized alert content for four error kinds, decoded by kotlinx.serialization from the
 * capitalized JSON keys.
 */
package ru.tordabex.mobile.core.assistantb2c.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding fails when any of the four keys is absent, since no field has a default.
 */
@Serializable
data class ErrorAlertLocalization(
    @SerialName("Fatal") val fatal: TypedErrorAlertLocalization,
    @SerialName("Service") val service: TypedErrorAlertLocalization,
    @SerialName("MissingWebView") val missingWebView: TypedErrorAlertLocalization,
    @SerialName("SessionExpired") val sessionExpired: TypedErrorAlertLocalization,
)
