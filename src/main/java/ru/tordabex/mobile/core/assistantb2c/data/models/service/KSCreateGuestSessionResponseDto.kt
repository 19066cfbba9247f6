/*
 * Serializable service response whose payload is the guest-session body carrying the returned
 * state string.
 */
package ru.tordabex.mobile.core.assistantb2c.data.models.service

import kotlinx.serialization.Serializable

@Serializable
internal class KSCreateGuestSessionResponseDto : ServiceResponseDto<KSCreateGuestSessionResponseBodyDto>() {
    companion object
}
