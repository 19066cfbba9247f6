/*
 * Adds a localized button to the same title-and-text pair.
 */
package ru.tordabex.mobile.core.assistantb2c.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding needs "Button", "Title" and "Text", since none of the fields has a default value.
 */
@Serializable
data class ValuePermissionWebLocalization(
    @SerialName("Button")
    val button: AlertButtonLocalization,
    @SerialName("Title")
    val title: TextLocalization,
    @SerialName("Text")
    val text: TextLocalization
)
