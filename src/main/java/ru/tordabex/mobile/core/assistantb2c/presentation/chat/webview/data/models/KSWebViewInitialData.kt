package ru.tordabex.mobile.core.assistantb2c.presentation.chat.webview.data.models

import featuretoggles.FeatureTogglesOptions
import fonts.FontOptions
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import params.LinksStrategies
import params.WidgetStoreParams
import tokens.TokenStyles
import ze.m_2

@Serializable
data class KSWebViewInitialData(
    val surface: String,
    val designConfig: m_2,
    val localizationConfig: m_2,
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
