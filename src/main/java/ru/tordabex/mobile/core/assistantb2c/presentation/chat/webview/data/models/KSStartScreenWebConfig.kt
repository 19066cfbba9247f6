/*
 * Start-screen settings for the web chat: whether the screen is on, which carousels it shows, how
 * they align vertically, and whether a title appears.
 */
package ru.tordabex.mobile.core.assistantb2c.presentation.chat.webview.data.models

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ru.tordabex.mobile.core.assistantb2c.sdk.chatcontracts.ScreenWebConfig
import ru.tordabex.mobile.core.assistantb2c.sdk.chatlayout.VerticalAlignment
import ru.tordabex.mobile.core.assistantb2c.sdk.chatlayout.VerticalAlignmentSerializer

/**
 * EncodeDefault writes the defaulted fields even when unchanged; carousels has no default, so
 * input must contain it, and alignment is read and written under carouselsJustify.
 */
@Serializable
data class KSStartScreenWebConfig(
    @EncodeDefault
    val isEnabled: Boolean = true,
    val carousels: List<KSCarouselWebConfig>,
    @EncodeDefault
    @SerialName("carouselsJustify")
    @Serializable(with = VerticalAlignmentSerializer::class)
    val verticalAlignment: VerticalAlignment = VerticalAlignment.CENTER,
    @EncodeDefault
    val hasTitle: Boolean = true,
) : ScreenWebConfig
