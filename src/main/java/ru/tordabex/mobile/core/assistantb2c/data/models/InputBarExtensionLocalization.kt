/*
 * Wraps the extension buttons' texts under a single required Button key.
 */
package ru.tordabex.mobile.core.assistantb2c.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class InputBarExtensionLocalization(
    @SerialName("Button")
    val button: InputBarExtensionButtonLocalization
)
