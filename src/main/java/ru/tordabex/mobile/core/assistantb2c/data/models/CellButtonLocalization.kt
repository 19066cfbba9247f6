/*
 * Holds a cell button's localized resend text, decoded from serialized key Resend.
 */
package ru.tordabex.mobile.core.assistantb2c.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CellButtonLocalization(
    @SerialName("Resend")
    val resend: TextLocalization
)
