/*
 * Groups the modal layout tokens: Main has its own type, while ActionSheet, Alert and SnackBar
 * share one width-only item shape, and all four keys must be present.
 */
package ru.tordabex.mobile.core.assistantb2c.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TokensWebLayoutModal(
    @SerialName("Main") val main: TokensWebLayoutModalMainItem,
    @SerialName("ActionSheet") val actionSheet: TokensWebLayoutModalItem,
    @SerialName("Alert") val alert: TokensWebLayoutModalItem,
    @SerialName("SnackBar") val snackbar: TokensWebLayoutModalItem
)
