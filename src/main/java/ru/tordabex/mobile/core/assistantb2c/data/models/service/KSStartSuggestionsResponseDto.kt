/*
 * Fixes the generic body of ServiceResponseDto to the start suggestions body type.
 */
package ru.tordabex.mobile.core.assistantb2c.data.models.service

import kotlinx.serialization.Serializable

@Serializable
class KSStartSuggestionsResponseDto : ServiceResponseDto<KSStartSuggestionsResponseBodyDto>()
