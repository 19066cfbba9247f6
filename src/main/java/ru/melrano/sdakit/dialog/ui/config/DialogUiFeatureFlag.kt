/*
 * Extends FeatureFlag with two dialog UI switches whose defaults implementers can override:
 * scroll-down on, solid background off.
 */
package ru.melrano.sdakit.dialog.ui.config

import ru.melrano.sdakit.core.config.domain.FeatureFlag

/**
 * Feature flags used in dialog ui
 */
interface DialogUiFeatureFlag : FeatureFlag {

    val isScrollDownChatContentOnSuggestHideDelayEnabled: Boolean
        get() = true
    val isSolidAssistantBackgroundEnabled: Boolean
        get() = false
}
