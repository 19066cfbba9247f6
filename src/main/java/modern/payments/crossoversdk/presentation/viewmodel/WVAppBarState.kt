package modern.payments.crossoversdk.presentation.viewmodel

/**
 * Web view app bar state representation
 *  - [isIconVisible] is the navigation icon visibility
 *  - [isTitleVisible] is the webview title visibility
 */
internal data class WVAppBarState(
    val isIconVisible: Boolean = true,
    val isTitleVisible: Boolean = true
)
