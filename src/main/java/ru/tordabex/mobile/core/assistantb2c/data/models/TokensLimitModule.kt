/*
 * Serializable model carrying a TokensLimitCellsMax value decoded from the JSON key "SearchCell".
 */
package ru.tordabex.mobile.core.assistantb2c.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TokensLimitModule(
    @SerialName("SearchCell") val searchCell: TokensLimitCellsMax
)
