package sid.sdk.elk.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import sid.sdk.elk.init.SIDELK
import sid.sdk.elk.repo.ELKProperties
import sid.sdk.elk.utils.events.ELKEvents
import sid.sdk.global.models.SIDErrorTypesELK
import sid.sdk.global.models.SIDPreferencesELK
import sid.sdk.global.network.SIDServiceApi
import sid.sdk.ui.models.root.ELKData
import sid.sdk.ui.models.root.ELKScreenData
import sid.sdk.ui.models.root.ELKWidget
import java.io.IOException

/** How the container is drawn: paddings set by the service, whether errors show, the preferences. */
internal class ELKSettings(
    val horizontalPadding: Int? = null,
    val spaceUserInfoMini: Int? = null,
    val showError: Boolean = true,
    val preferences: SIDPreferencesELK = SIDPreferencesELK(),
)

internal class ELKUiState(
    val data: ELKData? = null,
    val isLoading: Boolean = false,
    val isError: Boolean = false,
    val settings: ELKSettings = ELKSettings(),
)

/**
 * Loads the widgets of one ELK container for the current user from the SID service and reports
 * what it shows as ELK events.
 */
internal class ELKViewModel(private val properties: ELKProperties) : ViewModel() {
    private val mutableState = MutableStateFlow(ELKUiState())
    val state: StateFlow<ELKUiState>
        get() = mutableState

    private val eventChannel = Channel<ELKEvents>(Channel.UNLIMITED)
    val events: Flow<ELKEvents>
        get() = eventChannel.receiveAsFlow()

    /** Loads the container, then again each time SIDELK.updateWidgets names it. */
    suspend fun load(data: ELKScreenData) {
        fetch(data)
        SIDELK.widgetReloads.filter { it == data.containerName }.collect {
            eventChannel.trySend(ELKEvents.ReloadELK(data.containerName))
            fetch(data)
        }
    }

    fun reload(data: ELKData) {
        if (data is ELKScreenData) viewModelScope.launch { fetch(data) }
    }

    fun onWidgetClick(widget: ELKWidget, containerName: String) {
        eventChannel.trySend(ELKEvents.ClickELK(widget.name, containerName))
    }

    private suspend fun fetch(data: ELKScreenData) {
        val current = mutableState.value
        mutableState.value = ELKUiState(current.data, isLoading = true, settings = current.settings)
        var errorType = SIDErrorTypesELK.SERVICE
        val widgets = try {
            SIDServiceApi.elkWidgets(properties.userId.value, data.containerName)
        } catch (e: IOException) {
            errorType = SIDErrorTypesELK.NETWORK
            null
        }
        if (widgets == null) {
            val preferences = current.settings.preferences.merge(
                SIDPreferencesELK(elkErrorType = errorType)
            )
            mutableState.value = ELKUiState(data, isError = true,
                settings = ELKSettings(current.settings.horizontalPadding, current.settings.spaceUserInfoMini,
                    current.settings.showError, preferences))
            eventChannel.trySend(ELKEvents.ErrorELK(data.containerName))
            return
        }
        mutableState.value = ELKUiState(data.replaceWidgets(widgets), settings = current.settings)
        if (widgets.isEmpty()) {
            eventChannel.trySend(ELKEvents.HideELK(data.containerName))
            return
        }
        eventChannel.trySend(ELKEvents.ShowELK(data.containerName))
        widgets.forEach { eventChannel.trySend(ELKEvents.ShowWidgetELK(it.name, data.containerName)) }
    }
}
