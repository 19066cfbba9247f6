package ru.tordabex.mobile.core.assistantb2c.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ru.tordabex.mobile.core.assistantb2c.sdk.styles.TokenStyles

/**
 * Localisation tokens.
 */
@Serializable
public data class KSLocalizationTokens(
    @SerialName("ConfigData")
    val configProperty: ConfigProperty,
    @SerialName("SnackBar")
    val snackBar: SnackBarLocalization,
    @SerialName("StartScreen")
    val startScreen: StartScreenLocalization,
    @SerialName("Notification")
    val notification: NotificationLocalization,
    @SerialName("Sources")
    val sources: SourcesLocalization,
    @SerialName("MessageActionBar")
    val messageActionBar: MessageActionBarLocalization,
    @SerialName("CarouselItem")
    val carouselItem: CarouselItemLocalization,
    @SerialName("NetworkStatus")
    val networkStatus: NetworkStatusLocalization,
    @SerialName("Alert")
    val alert: AlertLocalization,
    @SerialName("NavigationBar")
    val navigationBar: TopBarLocalization,
    @SerialName("ContextMenu")
    val contextMenuLocalization: ContextMenuLocalization,
    @SerialName("InputBar")
    val inputBar: InputBarLocalization,
    @SerialName("NextSuggestionList")
    val nextSuggestionList: NextSuggestionListLocalization,
    @SerialName("StatusChip")
    val statusChip: StatusChipLocalization,
    @SerialName("MessageBubble")
    val messageBubble: MessageBubbleLocalization,
    @SerialName("BottomSheet")
    val bottomSheet: BottomSheetLocalization,
    @SerialName("ActionSheet")
    val actionSheet: ActionSheetLocalization,
    @SerialName("SectionHeader")
    val sectionHeader: SectionHeaderLocalization,
    @SerialName("Cell")
    val cell: CellLocalization,
    @SerialName("TiledCarouselItem")
    val tiledCarouselItem: TiledCarouselItemLocalization,
    @SerialName("InputBarExtension")
    val inputBarExtension: InputBarExtensionLocalization,
    @SerialName("TiledCarousel")
    val tiledCarousel: TiledCarouselLocalization,
    @SerialName("Autoscroll")
    val autoscroll: AutoscrollLocalization,
    @SerialName("AutoSizedImage")
    val autoSizedImage: AutoSizedImageLocalization,
    @SerialName("FakeReasoning")
    val fakeReasoning: FakeReasoningLocalization,
    @SerialName("TermsOfService")
    val termsOfService: TermsOfServiceLocalization,
    @SerialName("DragAndDrop")
    val dragAndDrop: DragAndDropLocalization,
) : TokenStyles
