/*
 * Serializable record of one start suggestion: a nullable title and an integer index, also typed
 * as TokenStyles.
 */
package ru.tordabex.mobile.core.assistantb2c.data.models.service

import ru.tordabex.mobile.core.assistantb2c.sdk.styles.TokenStyles
import kotlinx.serialization.Serializable

@Serializable
data class KSStartSuggestionDto(
    val title: String?,
    val index: Int
) : TokenStyles
