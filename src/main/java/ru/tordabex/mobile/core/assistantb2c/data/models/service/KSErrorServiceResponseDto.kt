/*
 * Serializable error payload implementing ErrorServiceResponse, where code and title must be
 * present, and text and detail become null when missing from the input.
 */
package ru.tordabex.mobile.core.assistantb2c.data.models.service

import kotlinx.serialization.Serializable
import ru.tordabex.mobile.core.assistantb2c.sdk.domain.ErrorServiceResponse

@Serializable
internal data class KSErrorServiceResponseDto(
    override val code: String,
    override val title: String,
    override val text: String? = null,
    override val detail: String? = null
) : ErrorServiceResponse
