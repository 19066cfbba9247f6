/*
 * Bundles the surface, design and localization configs, colour scheme, fonts, link strategies,
 * widget store and feature toggles into one serializable payload for the chat web view. Three
 * properties are written under different JSON keys through SerialName. The four optional ones
 * default to null, so decoding accepts input without them.
 */
package ru.tordabex.mobile.core.assistantb2c.presentation.chat.webview.data.models

import ru.tordabex.mobile.core.assistantb2c.sdk.featuretoggles.FeatureTogglesOptions
import ru.tordabex.mobile.core.assistantb2c.sdk.fonts.FontOptions
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ru.tordabex.mobile.core.assistantb2c.sdk.domain.LinksStrategy as LinksStrategies
import ru.tordabex.mobile.core.assistantb2c.sdk.widget.WidgetParams as WidgetStoreParams
import ru.tordabex.mobile.core.assistantb2c.sdk.styles.TokenStyles
import kotlinx.serialization.json.JsonObject

/**
 * designConfig and localizationConfig stay raw JsonObject trees, so their inner fields are passed
 * through without being typed or checked here.
 */
@Serializable
data class KSWebViewInitialData(
    val surface: String,
    val designConfig: JsonObject,
    val localizationConfig: JsonObject,
    val colorScheme: String,
    @SerialName("fontFaces")
    val fontFamilies: List<FontOptions>? = null,
    val linksStrategies: LinksStrategies? = null,
    @SerialName("remoteResolveLinkImplementation")
    val linksResolveStrategies: LinksStrategies? = null,
    @SerialName("widgetStore")
    val widgetStoreParams: WidgetStoreParams? = null,
    val featureToggles: FeatureTogglesOptions?,
    val shouldUseMessageVoiceField: Boolean,
) : TokenStyles
