package ru.melrano.sdakit.bottompanel.config

import androidx.annotation.Keep
import kotlinx.coroutines.flow.StateFlow
import ru.melrano.sdakit.bottompanel.model.BottomPanelButton

@Keep
interface BottomPanelConfig {

    /**
     * The content shown to the user on the left side of the bottom panel.
     * */
    val leftButtonContent: StateFlow<BottomPanelButton>

    /**
     * The exposed flow is read-only, so changes to the left button go through this setter.
     */
    fun setLeftButtonContent(leftButtonContent: BottomPanelButton)
}
