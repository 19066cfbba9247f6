/*
 * Binds ServiceResponseDto's type parameter to KSStartWidgetResponseBodyDto, adding no members.
 */
package ru.tordabex.mobile.core.assistantb2c.data.models.service

import kotlinx.serialization.Serializable

@Serializable
class KSStartWidgetResponseDto : ServiceResponseDto<KSStartWidgetResponseBodyDto>()
