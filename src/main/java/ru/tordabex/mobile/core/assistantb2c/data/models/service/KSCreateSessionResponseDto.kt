/*
 * Create-session response: a serializable ServiceResponseDto typed with Unit that adds no fields
 * of its own.
 */
package ru.tordabex.mobile.core.assistantb2c.data.models.service

import kotlinx.serialization.Serializable
import kotlin.Unit

@Serializable
internal class KSCreateSessionResponseDto : ServiceResponseDto<Unit>()
