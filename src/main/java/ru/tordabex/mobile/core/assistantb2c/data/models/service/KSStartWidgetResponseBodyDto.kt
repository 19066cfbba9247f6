/*
 * Serializable wrapper pairing a success flag with the widget body's rich content.
 */
package ru.tordabex.mobile.core.assistantb2c.data.models.service

import kotlinx.serialization.Serializable

@Serializable
data class KSStartWidgetResponseBodyDto(
    val success: Boolean,
    val body: KSStartWidgetResponseBodyEntity,
)
