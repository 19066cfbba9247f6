/*
 * Holds the settings sent as JSON to a web-view chat entry point, implementing
 * WebViewEntrypointData. Several properties use serial names that differ from their Kotlin names,
 * so the JSON keys follow the web side's naming. The caller may set initialRequestId after
 * construction and then calls getAsJsonString, which hands the whole instance to the given
 * JsonParser.
 */
package ru.tordabex.mobile.core.assistantb2c.presentation.chat.webview.data.models

import ru.tordabex.mobile.core.assistantb2c.sdk.chatsettings.CacheType
import ru.tordabex.mobile.core.assistantb2c.sdk.carousel.CarouselType
import ru.tordabex.mobile.core.assistantb2c.sdk.entrypoint.WebViewEntrypointData
import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ru.tordabex.mobile.core.assistantb2c.sdk.layout.HeightStrategy
import ru.tordabex.mobile.core.assistantb2c.sdk.messages.ContextMessage
import ru.tordabex.mobile.core.assistantb2c.sdk.parser.JsonParser

@Serializable
internal data class KSWebViewChatEntrypointData(
    val chatId: String?,
    @SerialName("context")
    val contextMessages: List<ContextMessage>,
    val cacheType: CacheType,
    val shouldUseStartScreen: Boolean,
    val saluteAssetsUrl: String,
    @SerialName("isSpeechSynthesisEnabled")
    val isVoiceOverEnabled: Boolean,
    val isChatAppsEnabled: Boolean,
    @SerialName("shouldUseSearchResults")
    val shouldUseSectionsProvider: Boolean,
    @SerialName("isInlineSourcesEnabled")
    val isWebSourcesEnabled: Boolean,
    @SerialName("shouldUseBridgeStartSuggestions")
    val shouldUseBridgeStartSuggestion: Boolean,
    val carouselType: CarouselType,
    val shouldSetSearchQuery: Boolean,
    @SerialName("shouldUseBridgeSpeechSynthesis")
    val shouldUseBridgeVoiceOver: Boolean,
    val shouldUseStartSuggestionsShimmers: Boolean,
    val shouldUseExperimentalMarkdownAnimation: Boolean? = false,
    val shouldUseMessageContext: Boolean = false,
    @SerialName("shouldUseCustomLinkComponent")
    val shouldUseMessageLinks: Boolean = false,
    // Always present in the serialized form despite the default value.
    @Required
    val isChatCreationDisabled: Boolean = false,
    @SerialName("startScreen")
    val startScreenConfig: KSStartScreenWebConfig? = null,
    val assistantImageResponse: Boolean = false,
    @SerialName("shouldUseRedesignedCell")
    val isRedesignedCellEnabled: Boolean,
) : WebViewEntrypointData {

    /**
     * Mutable and declared outside the constructor, so it starts null; whatever value it holds
     * when getAsJsonString runs is what the parser sees.
     */
    @SerialName("initialRequestId")
    override var initialRequestId: String? = null

    /**
     * Has a backing field, so it is part of the serializable state, and every instance fixes it to
     * HeightStrategy.FillContainer.value.
     */
    @SerialName("heightStrategy")
    override val heightStrategy: String = HeightStrategy.FillContainer.value

    /**
     * A getter with no backing field, so kotlinx.serialization leaves it out of the JSON.
     */
    override val entryPointName: String
        get() = "index"

    override val entryPointTitle: String?
        get() = null

    /**
     * The parser's configuration decides the output, such as whether properties still at their
     * default values are written.
     */
    override fun getAsJsonString(parser: JsonParser): String = parser.toJson(this)
}
