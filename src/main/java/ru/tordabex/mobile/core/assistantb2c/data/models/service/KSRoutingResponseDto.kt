/*
 * Serializable ServiceResponseDto subclass parameterised by KSRoutingResponseBodyDto, with no
 * members of its own.
 */
package ru.tordabex.mobile.core.assistantb2c.data.models.service

import kotlinx.serialization.Serializable

@Serializable
class KSRoutingResponseDto : ServiceResponseDto<KSRoutingResponseBodyDto>()
