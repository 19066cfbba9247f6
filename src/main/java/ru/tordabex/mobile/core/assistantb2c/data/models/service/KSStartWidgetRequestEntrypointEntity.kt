/*
 * Serializable entrypoint entity for the request body; both fields default to null, so either may
 * be absent when decoding.
 */
package ru.tordabex.mobile.core.assistantb2c.data.models.service

import ru.tordabex.mobile.core.assistantb2c.sdk.entities.RequestEntity
import kotlinx.serialization.Serializable

@Serializable
data class KSStartWidgetRequestEntrypointEntity(
    val payload: String? = null,
    val description: String? = null
): RequestEntity
