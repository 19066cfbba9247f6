/*
 * Carries one web view font's family, url and optional weight and style as serializable
 * FontOptions.
 */
package ru.tordabex.mobile.core.assistantb2c.data.models

import ru.tordabex.mobile.core.assistantb2c.sdk.fonts.FontOptions
import kotlinx.serialization.Serializable

/**
 * Family and url are required when decoding, while weight and style may be omitted and become
 * null.
 */
@Serializable
internal data class KSWebViewFontOptions(
    override val family: String,
    override val url: String,
    override val weight: String? = null,
    override val style: String? = null,
): FontOptions
