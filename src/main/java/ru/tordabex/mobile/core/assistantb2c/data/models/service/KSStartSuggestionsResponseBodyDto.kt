/*
 * Serializable body holding the list of start suggestions; the list has no default, so decoding
 * requires the field.
 */
package ru.tordabex.mobile.core.assistantb2c.data.models.service

import ru.tordabex.mobile.core.assistantb2c.sdk.styles.TokenStyles
import kotlinx.serialization.Serializable

@Serializable
data class KSStartSuggestionsResponseBodyDto(
    val startSuggestions: List<KSStartSuggestionDto>
) : TokenStyles
