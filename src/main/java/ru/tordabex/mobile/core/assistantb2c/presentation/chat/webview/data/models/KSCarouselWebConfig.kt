/*
 * Describes a carousel's setup as a serializable value. The two type fields go through custom
 * serializers, and every other field has a default, so shorter payloads still decode.
 */
package ru.tordabex.mobile.core.assistantb2c.presentation.chat.webview.data.models

import ru.tordabex.mobile.core.assistantb2c.sdk.carousel.CarouselType
import ru.tordabex.mobile.core.assistantb2c.sdk.carousel.CarouselTypeSerializer
import ru.tordabex.mobile.core.assistantb2c.sdk.carousel.DataSourceType
import ru.tordabex.mobile.core.assistantb2c.sdk.carousel.DataSourceTypeSerializer
import kotlinx.serialization.Serializable
import ru.tordabex.mobile.core.assistantb2c.sdk.webmodels.CarouselWebConfig

/**
 * Decoding fails if carouselType or dataSourceType is missing. A payload with only those two gives
 * shimmers on, hasTitle false, and a null id, title and rowsCount. hasTitle is never derived from
 * title, so the two can disagree.
 */
@Serializable
data class KSCarouselWebConfig(
    @Serializable(with = CarouselTypeSerializer::class)
    val carouselType: CarouselType,
    @Serializable(with = DataSourceTypeSerializer::class)
    val dataSourceType: DataSourceType,
    val dataSourceId: String? = null,
    val shouldUseShimmers: Boolean = true,
    val title: String? = null,
    val hasTitle: Boolean = false,
    val rowsCount: Int? = null,
) : CarouselWebConfig
