/*
 * Composable badge. It registers the activity provider with SIDContext and reads the client ID
 * flow from Koin's ELKProperties. While that ID is null or blank, it shows an empty spacer and
 * logs an error. Otherwise it takes a BadgeViewModel keyed by sAGState from the current
 * ViewModelStoreOwner and loads it in an effect. It then renders Badge from the view model's
 * state, passing the activity on click.
 */
package sid.sdk.elk.badge.presentation

import android.util.Log
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import org.koin.androidx.compose.koinViewModel
import org.koin.java.KoinJavaComponent
import sid.sdk.elk.di.SIDContext
import sid.sdk.elk.repo.ELKProperties
import sid.sdk.ui.screens.compose.elk.root.ELKDefaults

/**
 * Бейдж виджета SID.
 **/
@Composable
fun BadgeElement(
    activity: () -> FragmentActivity,
    modifier: Modifier = Modifier,
    sAGState: Byte = -128,
) {
    // Runs on every recomposition, so the registered provider is refreshed each time.
    SIDContext.register { activity() }

    // The lazy is created and read within the same composition, so every recomposition does a
    // fresh Koin lookup; it caches nothing across recompositions.
    val elkProperty = lazy<ELKProperties>(
        LazyThreadSafetyMode.SYNCHRONIZED
    ) { KoinJavaComponent.get(ELKProperties::class.java) }.value
    val clientID = elkProperty.clientId.collectAsState()

    // Both null and blank IDs take this branch and return before any view model is created.
    if (clientID.value.isNullOrBlank()) {
        Spacer(Modifier.size(Dp(ELKDefaults.emptyHeight)))
        Log.e(
            "ELK",
            "Необходимо установить clientID"
        )
        return
    }

    // Throws IllegalStateException when the composition has no ViewModelStoreOwner.
    val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
    }
    // The key is the text of sAGState, e.g. the default -128 gives "-128", so different sAGState
    // values get separate view models in the same owner.
    val viewModelELK = koinViewModel<BadgeViewModel>(
        viewModelStoreOwner = viewModelStoreOwner,
        key = sAGState.toString()
    )
    val stateFields = viewModelELK.state.collectAsState()

    // The effect is cancelled and relaunched whenever stateFields.value.show changes.
    LaunchedEffect(
        key1 = stateFields.value.show,
        block = { viewModelELK.load(sAGState) }
    )

    // The badge renders only while show is true; otherwise a fallback built from the same modifier
    // expression is shown.
    if (stateFields.value.show) {
        Badge(
            stateFields.value.text,
            modifier.clickable { viewModelELK.onClick(activity()) },
            stateFields.value.highlighted
        )
    } else {
        Box(Modifier.size(Dp(ELKDefaults.emptyHeight)))
    }
}
