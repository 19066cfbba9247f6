/*
 * Serializable model of a web view section that groups KSWebViewItem entries under a title and
 * implements TokenStyles.
 */
package ru.tordabex.mobile.core.assistantb2c.presentation.chat.webview.data.models

import ru.tordabex.mobile.core.assistantb2c.sdk.styles.TokenStyles
import kotlinx.serialization.Serializable
import ru.tordabex.mobile.core.assistantb2c.sdk.items.KSWebViewItem

/**
 * Only subtitle has a default, so it alone may be absent when decoding.
 */
@Serializable
data class KSWebViewSection(
    val id: String,
    val items: List<KSWebViewItem>,
    val title: String,
    val subtitle: String? = null,
    val hasMoreButton: Boolean,
) : TokenStyles
