/*
 * Typed service response for the image service; its body carries file_id, and the class adds no
 * members.
 */
package ru.tordabex.mobile.core.assistantb2c.data.models

import kotlinx.serialization.Serializable
import ru.tordabex.mobile.core.assistantb2c.data.models.service.ServiceResponseDto

@Serializable
class KSJsonAssistantImageServiceResponseDto : ServiceResponseDto<KSJsonAssistantImageServiceBodyDto>()
