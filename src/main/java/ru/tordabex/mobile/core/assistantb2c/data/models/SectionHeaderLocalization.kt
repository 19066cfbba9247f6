/*
 * Wraps the section header's button texts under the serialized key Button.
 */
package ru.tordabex.mobile.core.assistantb2c.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SectionHeaderLocalization(
    @SerialName("Button")
    val button: SectionHeaderButtonLocalization
)
