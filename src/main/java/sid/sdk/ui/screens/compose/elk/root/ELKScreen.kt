/*
 * Renders the ELK container for the current user as a Compose screen. It reads the user id from
 * the Koin-provided ELKProperties and draws only an empty spacer until one is set. It then gets an
 * ELKViewModel keyed by the parameters and that id, asks it to load a locally built ELKScreenData,
 * and forwards its events while the screen is started. The view model's state picks one outcome in
 * order: loader, error view, filled content, or nothing. Colors, padding and spacing come from the
 * loaded settings first, then from the parameters' dimensions, then from ELKDefaults.
 */
package sid.sdk.ui.screens.compose.elk.root

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.fragment.app.FragmentActivity
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import org.koin.androidx.compose.koinViewModel
import org.koin.java.KoinJavaComponent
import sid.sdk.core.global.utils.events.SIDEventBus
import sid.sdk.elk.presentation.container.models.ELKContainerParameters
import sid.sdk.elk.presentation.viewmodel.ELKViewModel
import sid.sdk.elk.repo.ELKProperties
import sid.sdk.elk.utils.events.ELKEvents
import sid.sdk.ui.models.root.ELKScreenData
import sid.sdk.ui.models.root.ELKScreenType
import sid.sdk.ui.models.root.ELKWidget

@Composable
fun ELKScreen(
    modifier: Modifier = Modifier,
    activity: () -> FragmentActivity,
    parameters: ELKContainerParameters = ELKContainerParameters(),
    events: (ELKEvents) -> Unit
) {
    // Holds the last non-empty user id so it can feed the view model key below.
    val userIdState = remember {
        mutableStateOf("")
    }
    // Resolved from Koin on first read, which is the collectAsState call right after.
    val userIdProvider: ELKProperties by lazy<ELKProperties>(LazyThreadSafetyMode.SYNCHRONIZED) {
        KoinJavaComponent.get(ELKProperties::class.java)
    }
    val userId by userIdProvider.userId.collectAsState()
    // With no user id nothing is loaded: a spacer of the default empty height is drawn and an
    // error is logged.
    if (userId == "") {
        Spacer(Modifier.height(Dp(ELKDefaults.emptyHeight)))
        android.util.Log.e("ELK", "Необходимо установить userID")
        return
    }

    if (userId != userIdState.value) {
        userIdState.value = userId
    }

    // Rebuilt only when parameters change; a null containerName yields container "main" and widget
    // name "!ITS_ELK_ROOT_SCREEN!".
    val viewModelData = remember(parameters) {
        mutableStateOf(
            ELKScreenData(
                containerName = parameters.containerName ?: "main",
                widgetName = parameters.containerName ?: "!ITS_ELK_ROOT_SCREEN!",
                load = ELKScreenData.load(parameters),
                screenType = ELKScreenType.MAIN_SCREEN,
            )
        )
    }

    // The key joins the parameters' hash with the user id, e.g. hash 12345 and user "u1" give
    // "12345u1", so a new user or new parameters gets its own view model instance.
    val viewModel = koinViewModel<ELKViewModel>(key = parameters.hashCode().toString() + userIdState.value)
    val data = viewModel.state.collectAsState()

    val lifecycle = LocalLifecycleOwner.current

    // Keyed on the view model, so recomposition does not trigger a reload; a new instance loads
    // again.
    LaunchedEffect(viewModel) { viewModel.load(viewModelData.value) }
    LaunchedEffect(viewModel, events) {
        // Each event of the container goes to its callback and to the SDK's ELK subscribers.
        lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            viewModel.events.collect { events(it); SIDEventBus.send(it) }
        }
    }

    // Kept only while the loaded settings object stays the same, so the values derived below
    // follow each new settings value.
    val elkSettings = remember(data.value.settings) {
        mutableStateOf(data.value.settings)
    }
    val backgroundColor = ELKColors.background(elkSettings.value)
    val titleColor = ELKColors.title(elkSettings.value)
    val textColor = ELKColors.text(elkSettings.value)
    val secondaryTextColor = ELKColors.secondaryText(elkSettings.value)
    val accentColor = ELKColors.accent(elkSettings.value)
    // Padding falls back from settings to parameters to the default; with no settings value and 16
    // in dimensions, 16 dp is used. It is recomputed only when the settings value changes.
    val currentPadding = remember(elkSettings.value.horizontalPadding) {
        mutableStateOf(
            Dp(
                (elkSettings.value.horizontalPadding ?: parameters.dimensions.elkHorizontalPadding)?.toFloat()
                    ?: ELKDefaults.horizontalPadding
            )
        )
    }
    val currentSpacingElements = remember(elkSettings.value.spaceUserInfoMini) {
        mutableStateOf(
            Dp(
                (elkSettings.value.spaceUserInfoMini ?: parameters.dimensions.elkSpaceUserInfoMini)?.toFloat()
                    ?: ELKDefaults.spaceUserInfoMini
            )
        )
    }
    // Clicks are attributed to container "main" when no container name is given.
    val onWidgetClick = { widget: ELKWidget -> viewModel.onWidgetClick(widget, parameters.containerName ?: "main") }
    val currentLoadingMinHeight = remember(parameters.dimensions) {
        mutableStateOf(Dp(parameters.dimensions.elkMinimalLoaderContainerHeight?.toFloat() ?: ELKDefaults.loaderHeight))
    }

    val value = data.value

    val localData = viewModelData.value
    // Falls back to the locally built data until the view model supplies an ELKScreenData.
    val elkData = (value.data as? ELKScreenData) ?: localData

    // An error overrides both loading and filled content, so the when below reaches the error
    // branch.
    val isLoading = value.isLoading && !value.isError
    val isFilled = elkData.isFill && !value.isError
    val isError = value.isError

    when {
        isLoading -> { //loading
            ELKLoading(
                height = currentLoadingMinHeight.value,
                color = backgroundColor
            )
        }
        isError -> { //error
            //если ошибка получения данных
            if (elkSettings.value.showError && parameters.containerName == null) {
                ELKError(
                    elkSettings.value.preferences.elkErrorType,
                    elkSettings.value.preferences,
                    modifier.padding(horizontal = currentPadding.value),
                    onRetry = { viewModel.reload(elkData) }
                )
            }
        }
        isFilled -> {
            ELKFilled(
                elkData,
                backgroundColor,
                titleColor,
                textColor,
                secondaryTextColor,
                accentColor,
                currentPadding.value,
                currentSpacingElements.value,
                currentLoadingMinHeight.value,
                modifier,
                onWidgetClick
            )
        }
        else -> {
        }
    }
}
