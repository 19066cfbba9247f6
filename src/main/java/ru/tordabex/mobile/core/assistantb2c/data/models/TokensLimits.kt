/*
 * Holds one settings object for each named screen element, read by kotlinx.serialization from keys
 * spelled in capitalized form, such as "SnackBar" or "FakeReasoning". Each key maps through its
 * SerialName annotation to a camel-case Kotlin property.
 */
package ru.tordabex.mobile.core.assistantb2c.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * All 21 properties are non-null and have no defaults, so decoding fails when any key is missing.
 * "Carousel" and "TiledCarousel" are read into the same type, TokensLimitCarouselWaiting, so both
 * keys must carry that same shape.
 */
@Serializable
data class TokensLimits(
    @SerialName("SnackBar")
    val snackBar: TokensLimitSnackBar,
    @SerialName("Alert")
    val alert: TokensLimitAlert,
    @SerialName("InputBar")
    val inputBar: TokensLimitInputBar,
    @SerialName("MessageBubble")
    val messageBubble: TokensLimitMessageBubble,
    @SerialName("InputBarExtension")
    val inputBarExtension: TokensLimitInputBarExtension,
    @SerialName("HistoryCell")
    val historyCell: TokensLimitHistoryCell,
    @SerialName("HistoryDate")
    val historyDate: TokensLimitHistoryDate,
    @SerialName("SectionHeader")
    val sectionHeader: TokensLimitSectionHeader,
    @SerialName("Carousel")
    val carousel: TokensLimitCarouselWaiting,
    @SerialName("CarouselItem")
    val carouselItem: TokensLimitCarouselItem,
    @SerialName("NextSuggestion")
    val nextSuggestion: TokensLimitNextSuggestion,
    @SerialName("SourcesCell")
    val sourcesCell: TokensLimitSourcesCell,
    @SerialName("SearchCell")
    val searchCell: TokensLimitSearchCell,
    @SerialName("Module")
    val module: TokensLimitModule,
    @SerialName("WebLayout")
    val webLayout: TokensWebLayout,
    @SerialName("TiledCarousel")
    val tiledCarousel: TokensLimitCarouselWaiting,
    @SerialName("TiledCarouselItem")
    val tiledCarouselItem: TokensLimitTiledCarouselItem,
    @SerialName("Upload")
    val upload: TokensLimitUpload,
    @SerialName("StatusChip")
    val statusChip: TokensLimitStatusChip,
    @SerialName("Preview")
    val preview: TokensLimitPreview,
    @SerialName("FakeReasoning")
    val fakeReasoning: TokensLimitWaiting
)
