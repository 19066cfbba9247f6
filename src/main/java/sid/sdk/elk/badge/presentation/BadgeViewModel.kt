package sid.sdk.elk.badge.presentation

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import sid.sdk.core.global.init.SIDEvents
import sid.sdk.elk.repo.ELKProperties
import sid.sdk.elk.utils.types.ELKAvatarStatusType
import sid.sdk.elk.utils.types.ELKEventType
import sid.sdk.elk.utils.types.ELKWidgetType
import sid.sdk.global.init.sendElkEvent
import sid.sdk.global.network.SIDServiceApi
import java.io.IOException

/** What the badge shows: whether it shows, its text, and whether it is highlighted. */
internal class BadgeState(
    val show: Boolean = false,
    val text: String = "",
    val highlighted: Boolean = false,
)

/**
 * The badge of the SID widget: the user's "badge" container on the SID service; it shows while
 * that container holds a widget, with the first widget's text.
 */
internal class BadgeViewModel(private val properties: ELKProperties) : ViewModel() {
    private val mutableState = MutableStateFlow(BadgeState())
    val state: StateFlow<BadgeState>
        get() = mutableState

    private var widgetName: String? = null

    suspend fun load(sagState: Byte) {
        val widget = try {
            SIDServiceApi.elkWidgets(properties.userId.value, CONTAINER)?.firstOrNull()
        } catch (e: IOException) {
            null
        }
        widgetName = widget?.name
        mutableState.value = if (widget == null) BadgeState()
        else BadgeState(show = true, text = widget.text, highlighted = sagState != NO_SAG_STATE)
        if (widget != null) {
            SIDEvents.sendElkEvent(ELKEventType.SHOW, ELKWidgetType.BADGE, widget.name, widget.text, ELKAvatarStatusType.NOTHING)
        }
    }

    fun onClick(activity: FragmentActivity) {
        SIDEvents.sendElkEvent(ELKEventType.CLICK, ELKWidgetType.BADGE, widgetName, mutableState.value.text,
            ELKAvatarStatusType.NOTHING)
    }

    private companion object {
        const val CONTAINER = "badge"
        const val NO_SAG_STATE: Byte = -128
    }
}

@androidx.compose.runtime.Composable
internal fun Badge(text: String, modifier: androidx.compose.ui.Modifier, highlighted: Boolean) {
    androidx.compose.foundation.text.BasicText(
        text,
        modifier,
        androidx.compose.ui.text.TextStyle(
            color = if (highlighted) androidx.compose.ui.graphics.Color(0xFF21A038) else androidx.compose.ui.graphics.Color(0xFF1F1F22)
        )
    )
}
