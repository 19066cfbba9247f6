package sid.sdk.elk.presentation.container

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.fragment.app.FragmentActivity

import sid.sdk.elk.di.SIDContext
import sid.sdk.elk.presentation.container.models.ELKContainerParameters
import sid.sdk.elk.utils.events.ELKEvents
import sid.sdk.ui.screens.compose.elk.root.ELKScreen

/**
 * A top-level composable that initializes the ELK screen.
 *
 * Registers the provider of the [activity] and displays the ELK screen with the given [parameters].
 *
 * @param modifier The [Modifier] to apply to the container.
 * @param activity Lambda that provides the [FragmentActivity] of the current context.
 * @param parameters Configuration parameters for the ELK container, including name and version.
 *                   A container name longer than 36 characters is truncated.
 * @param containerEvents A callback that receives ELKEvents from the ELK screen.
 */
@Composable
fun ELKContainer(
    modifier: Modifier = Modifier,
    activity: () -> FragmentActivity,
    parameters: ELKContainerParameters = ELKContainerParameters(),
    containerEvents: (ELKEvents) -> Unit = {}
) {
    // The wrapper is remembered per activity lambda, so recomposition passes the same object again
    // until a different lambda is given.
    SIDContext.register(remember(activity) { activity })

    ELKScreen(
        modifier.wrapContentHeight()
            // Adding animation when the container size changes
            .let { if (parameters.isAnimateContentSize) it.animateContentSize() else it },
        activity,
        if ((parameters.containerName?.length ?: 0) > 36) {
            // A new parameters object is built with the name cut to its first 36 characters,
            // carrying over version, animation flag and dimensions unchanged. For example, a
            // 40-character name loses its last 4 characters.
            ELKContainerParameters(
                parameters.containerName?.take(36),
                parameters.containerVersion,
                parameters.isAnimateContentSize,
                parameters.dimensions
            )
        } else {
            // A null name counts as length 0, so null names and names of up to 36 characters pass
            // the original instance through.
            parameters
        },
        containerEvents
    )
}
