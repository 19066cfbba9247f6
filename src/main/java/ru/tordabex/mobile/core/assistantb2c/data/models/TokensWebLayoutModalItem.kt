/*
 * Layout tokens for one kind of modal, holding only its required Width object.
 */
package ru.tordabex.mobile.core.assistantb2c.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TokensWebLayoutModalItem(
    @SerialName("Width") val width: TokensWebLayoutModalItemWidth
)
