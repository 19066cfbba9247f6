/*
 * Serializable ServiceResponseDto subclass parameterised by the proxy payload
 * KSRoutingViaProxyResponseBodyBodyDto.
 */
package ru.tordabex.mobile.core.assistantb2c.data.models.service

import kotlinx.serialization.Serializable

@Serializable
class KSRoutingViaProxyResponseDto : ServiceResponseDto<KSRoutingViaProxyResponseBodyBodyDto>()
