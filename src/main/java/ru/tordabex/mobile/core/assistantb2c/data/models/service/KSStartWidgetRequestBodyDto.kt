/*
 * Serializable request body wrapping exactly one required, non-null entrypoint entity.
 */
package ru.tordabex.mobile.core.assistantb2c.data.models.service

import kotlinx.serialization.Serializable

@Serializable
data class KSStartWidgetRequestBodyDto(
    val entrypoint: KSStartWidgetRequestEntrypointEntity
)
