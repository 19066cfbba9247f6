/*
 * Groups input-bar limits parsed from JSON: unscrollableLinesMax keeps its own key, while
 * TextSymbolsMax and Preview map to nested types.
 */
package ru.tordabex.mobile.core.assistantb2c.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TokensLimitInputBar(
    val unscrollableLinesMax: Int,
    @SerialName("TextSymbolsMax")
    val textSymbolsMax: TokensLimitInputBarMaxSymbols,
    @SerialName("Preview")
    val preview: TokensLimitInputBarPreview,
)
