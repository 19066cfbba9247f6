/*
 * Holds one feature's nullable enabled flag as a serializable FeatureConfiguration.
 */
package ru.tordabex.mobile.core.assistantb2c.presentation.chat.webview.data.models

import ru.tordabex.mobile.core.assistantb2c.sdk.featuretoggles.FeatureConfiguration
import kotlinx.serialization.Serializable

/**
 * Nullable flag, so an explicit JSON null decodes without error.
 */
@Serializable
data class KSWebViewFeatureConfiguration(
    val isEnabled: Boolean?,
) : FeatureConfiguration
