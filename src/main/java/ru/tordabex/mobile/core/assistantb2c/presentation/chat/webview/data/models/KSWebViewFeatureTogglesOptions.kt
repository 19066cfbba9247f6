/*
 * Groups the configurations of three web view features into one serializable
 * FeatureTogglesOptions, with each one nullable on its own.
 */
package ru.tordabex.mobile.core.assistantb2c.presentation.chat.webview.data.models

import ru.tordabex.mobile.core.assistantb2c.sdk.featuretoggles.FeatureTogglesOptions
import kotlinx.serialization.Serializable

/**
 * No SerialName annotations here, so the JSON keys match the Kotlin property names.
 */
@Serializable
data class KSWebViewFeatureTogglesOptions(
    val streamingSearchResults: KSWebViewFeatureConfiguration?,
    val showTitleNextSuggestion: KSWebViewFeatureConfiguration?,
    val scrollButton: KSWebViewFeatureConfiguration?,
) : FeatureTogglesOptions
