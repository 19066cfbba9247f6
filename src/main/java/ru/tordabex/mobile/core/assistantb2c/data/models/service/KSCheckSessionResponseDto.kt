/*
 * Serializable service response typed with Unit, so it carries no body payload.
 */
package ru.tordabex.mobile.core.assistantb2c.data.models.service

import kotlinx.serialization.Serializable

@Serializable
internal class KSCheckSessionResponseDto : ServiceResponseDto<Unit>() {
    companion object
}
