/*
 * Maps one JSON object of theme color groups onto typed Kotlin fields through
 * kotlinx.serialization, with each capitalized JSON key bound to a property by @SerialName. Each
 * group is decoded by its own serializable type, and HistoryCell, HistoryDate, Sources, Chip,
 * SourcesCell and SearchCell share the TokensThreeStatesColors shape. Property names may differ
 * from keys, as with Stroke decoding into borderColors.
 */
package ru.tordabex.mobile.core.assistantb2c.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TokensColors(
    @SerialName("Background")
    val backgroundColors: TokensBackgroundColors,
    @SerialName("BackgroundTap")
    val backgroundTapColors: TokensBackgroundTapColors,
    @SerialName("BackgroundFade")
    val backgroundFadeColors: TokensBackgroundFadeColors,
    @SerialName("Module")
    val moduleColors: TokensModuleColors,
    @SerialName("Bubble")
    val bubbleColors: TokensBubbleColors,
    @SerialName("Button")
    val buttonColors: TokensButtonColors,
    @SerialName("Icon")
    val iconColors: TokensIconColors,
    @SerialName("StatusBar")
    val statusBarColors: TokensStatusBarColors,
    @SerialName("Stroke")
    val borderColors: TokensBorderColors,
    @SerialName("Text")
    val textColors: TokensTextColors,
    @SerialName("TextField")
    val textFieldColors: TokensTextFieldColors,
    @SerialName("NextSuggestion")
    val nextSuggestionColors: TokensNextSuggestionColors,
    @SerialName("SnackBar")
    val snackBarColors: TokensSnackBarColors,
    @SerialName("Alert")
    val alertColors: TokensAlertColors,
    @SerialName("Divider")
    val dividerColors: TokensDividerColors,
    @SerialName("HistoryCell")
    val historyCellColors: TokensThreeStatesColors,
    @SerialName("ControlsAndSurfaces")
    val controlsAndSurfaces: TokensControlsAndSurfaces,
    @SerialName("ControlsAndSurfacesOptional")
    val controlsAndSurfacesOptional: TokensControlsAndSurfacesOptional,
    @SerialName("HistoryDate")
    val historyDateColors: TokensThreeStatesColors,
    @SerialName("Sources")
    val sourcesColors: TokensThreeStatesColors,
    @SerialName("Chip")
    val chipColors: TokensThreeStatesColors,
    @SerialName("CarouselItem")
    val carouselItemColors: TokensCarouselItemColors,
    @SerialName("Shimmer")
    val shimmerColors: TokensShimmerColors,
    @SerialName("SourcesCell")
    val sourcesCellColors: TokensThreeStatesColors,
    @SerialName("SearchCell")
    val searchCellColors: TokensThreeStatesColors,
    @SerialName("TiledCarouselItem")
    val tiledCarouselItem: TokensTiledCarouselItemColors,
)
