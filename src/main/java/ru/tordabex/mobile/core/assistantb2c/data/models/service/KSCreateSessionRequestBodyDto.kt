/*
 * Holds the six string fields of a create-session request in a kotlinx-serializable data class
 * that implements CreateSessionRequestBody.
 */
package ru.tordabex.mobile.core.assistantb2c.data.models.service

import kotlinx.serialization.Serializable
import ru.tordabex.mobile.core.assistantb2c.sdk.domain.CreateSessionRequestBody

@Serializable
internal data class KSCreateSessionRequestBodyDto(
    val sdkVersion: String,
    val channel: String,
    val entryPoint: String,
    val appVersion: String,
    val timeZone: String,
    val locale: String
) : CreateSessionRequestBody
