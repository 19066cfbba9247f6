package ru.melrano.sdakit.bottompanel.domain

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.melrano.sdakit.bottompanel.config.BottomPanelConfig
import ru.melrano.sdakit.bottompanel.model.BottomPanelButton

/**
 * Holds the left button that the host sets; until it does, no button is shown.
 */
internal class BottomPanelConfigImpl : BottomPanelConfig {

    private val content = MutableStateFlow<BottomPanelButton>(BottomPanelButton.NoButton)

    override val leftButtonContent: StateFlow<BottomPanelButton> = content.asStateFlow()

    override fun setLeftButtonContent(leftButtonContent: BottomPanelButton) {
        content.value = leftButtonContent
    }
}
