/*
 * Describes one text style; all five fields are required and are decoded under their Kotlin names.
 */
package ru.tordabex.mobile.core.assistantb2c.data.models

import kotlinx.serialization.Serializable

@Serializable
data class TokensFontItem(
    val fontType: String,
    val weight: Int,
    val size: Int,
    val lineHeight: Int,
    val marginBottom: Int,
)
