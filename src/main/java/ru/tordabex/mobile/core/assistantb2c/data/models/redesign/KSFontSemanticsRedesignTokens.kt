/*
 * Holds five typography values as strings and fulfils the FontSemanticsTokens contract through
 * overridden properties.
 */
package ru.tordabex.mobile.core.assistantb2c.data.models.redesign

import kotlinx.serialization.Serializable
import ru.tordabex.mobile.core.assistantb2c.sdk.typography.FontSemanticsTokens

/**
 * No field has a default, so kotlinx.serialization decoding fails when any of the five keys is
 * missing.
 */
@Serializable
data class KSFontSemanticsRedesignTokens(
    override val family: String,
    override val weight: String,
    override val fontSize: String,
    override val lineHeight: String,
    override val letterSpacing: String
) : FontSemanticsTokens
