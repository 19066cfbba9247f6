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
import androidx.lifecycle.compose.LocalLifecycleOwner
import org.koin.androidx.compose.koinViewModel
import org.koin.java.KoinJavaComponent
import sid.sdk.elk.presentation.container.models.ELKContainerParameters
import sid.sdk.elk.utils.events.ELKEvents
import org.koin.generated.DefaultKy.eI1IIIIIIII1III
import org.koin.generated.DefaultKy.eIIII11IIIIII
import org.koin.generated.DefaultKy.eIl1IIIIIIIIIIII1II
import org.koin.generated.DefaultKy.elllll1ll1llllll
import org.koin.generated.DefaultKy.ellllll
import org.koin.generated.DefaultKy.elllllllllllllllIl
import org.koin.generated.DefaultKy.ellllllllllIlll
import org.koin.generated.DefaultKy.ell1lllll1llll
import org.koin.generated.DefaultKy.elll1lllllllllllll
import org.koin.generated.DefaultKy.elll1llllllIl1llll
import org.koin.generated.DefaultKy.ellllI1llllll1llllll
import org.koin.generated.DefaultKy.el1IIIIIIIIIIIII1I
import org.koin.generated.DefaultKy.elIlllllllllllIlll
import org.koin.generated.DefaultKy.eIIIIIII1III
import org.koin.generated.DefaultKy.eIII1IIIl1IIIII
import org.koin.generated.DefaultKy.eIl1IIIII1III
import org.koin.generated.DefaultKy.elllI1llllll1llll

@Composable
fun ELKScreen(
    modifier: Modifier = Modifier,
    activity: () -> FragmentActivity,
    parameters: ELKContainerParameters = ELKContainerParameters(),
    events: (ELKEvents) -> Unit
) {
    val userIdState = remember {
        mutableStateOf("")
    }
    val userIdProvider: elIlllllllllllIlll by lazy<el1IIIIIIIIIIIII1I>(LazyThreadSafetyMode.SYNCHRONIZED) {
        KoinJavaComponent.get(el1IIIIIIIIIIIII1I::class.java)
    }
    val userId by eIIII11IIIIII.do_(userIdProvider.new__2(), null)
    // An empty user id draws only a spacer and returns early, so no view model, effects or content
    // are created.
    if (userId == "") {
        Spacer(Modifier.height(Dp(elllll1ll1llllll.do_())))
        elllllllllllllllIl.do__3("ELK", "Необходимо установить userID")
        return
    }

    // Copying the id into remembered state changes the view model key below, so a new user gets a
    // separate instance.
    if (userId != userIdState.value) {
        userIdState.value = userId
    }

    // Rebuilt only when parameters change. Without a container name, this is the root screen:
    // "main" with the root marker as widget name.
    val viewModelData = remember(parameters) {
        mutableStateOf(
            ell1lllll1llll(
                containerName = parameters.containerName ?: "main",
                widgetName = parameters.containerName ?: "!ITS_ELK_ROOT_SCREEN!",
                load = elll1llllllIl1llll.do_(parameters),
                screenType = ellllI1llllll1llllll.MAIN_SCREEN,
            )
        )
    }

    // The key joins the parameters hash and the user id; changing either yields a different view
    // model.
    val viewModel = koinViewModel<eIl1IIIIIIIIIIII1II>(key = parameters.hashCode().toString() + userIdState.value)
    val data = eIIII11IIIIII.do_(viewModel.do_(), null)

    val lifecycle = LocalLifecycleOwner.current

    // Restarted when the view model instance changes.
    LaunchedEffect(viewModel, elllI1llllll1llll(viewModel, viewModelData, null))
    LaunchedEffect(events, eIII1IIIl1IIIII(events, viewModel, parameters, lifecycle, null))

    // Reset whenever the settings value from the view model changes.
    val elkSettings = remember(data.value.if_()) {
        mutableStateOf(data.value.if_())
    }
    val backgroundColor = eI1IIIIIIII1III.for_(elkSettings.value)
    val titleColor = eI1IIIIIIII1III.do_(elkSettings.value)
    val textColor = eI1IIIIIIII1III.if_(elkSettings.value)
    val secondaryTextColor = eI1IIIIIIII1III.new__2(elkSettings.value)
    val accentColor = eI1IIIIIIII1III.try_(elkSettings.value)
    // Precedence: value from settings, then parameters dimension, then built-in default.
    val currentPadding = remember(elkSettings.value.do_()) {
        mutableStateOf(
            Dp(
                (elkSettings.value.do_() ?: parameters.dimensions.elkHorizontalPadding)?.toFloat()
                    ?: elllll1ll1llllll.for_()
            )
        )
    }
    val currentSpacingElements = remember(elkSettings.value.if_()) {
        mutableStateOf(
            Dp(
                (elkSettings.value.if_() ?: parameters.dimensions.elkSpaceUserInfoMini)?.toFloat()
                    ?: elllll1ll1llllll.new__2()
            )
        )
    }
    val onRetry = eIIIIIII1III(viewModel, activity)
    val currentLoadingMinHeight = remember(parameters.dimensions) {
        mutableStateOf(Dp(parameters.dimensions.elkMinimalLoaderContainerHeight?.toFloat() ?: elllll1ll1llllll.if_()))
    }

    val value = data.value

    val localData = viewModelData.value
    // Falls back to the locally built data until the view model supplies an ell1lllll1llll.
    val elkData = (value.do_() as? ell1lllll1llll) ?: localData

    // An error overrides both the loading and the filled state.
    val isLoading = value.new__2() && !value.for_()
    val isFilled = elkData.isFill && !value.for_()
    val isError = value.for_()

    when {
        isLoading -> { //loading
            ellllll.do_(
                height = currentLoadingMinHeight.value,
                color = backgroundColor
            )
        }
        isError -> { //error
            //если ошибка получения данных
            if (elkSettings.value.case_() && parameters.containerName == null) {
                elll1lllllllllllll.do_(
                    elkSettings.value.try_().elkErrorType,
                    elkSettings.value.try_(),
                    modifier.padding(horizontal = currentPadding.value),
                    onRetry = eIl1IIIII1III(viewModel, elkData)
                )
            }
        }
        isFilled -> {
            ellllllllllIlll.do_(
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
                onRetry
            )
        }
        else -> {
        }
    }
}
