/*
 * Starts the spotter recognizer when a lifecycle owner resumes and stops it when the owner pauses.
 * Both happen only when the feature flag's spotter mode is ENABLED_ALWAYS. When the owner's
 * lifecycle reaches ON_DESTROY, the object unregisters itself. The spotter mode check is the only
 * gate, so any other mode makes resume and pause do nothing.
 */
package ru.melrano.sdakit.spotter.background.domain

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import ru.melrano.sdakit.base.core.threading.rx.domain.RxSchedulers
import ru.melrano.sdakit.core.platform.domain.permissions.Permissions
import ru.melrano.sdakit.spotter.domain.SpotterMode
import ru.melrano.sdakit.spotter.domain.SpotterRecognizer
import ru.melrano.sdakit.spotter.domain.config.SpotterFeatureFlag

internal class BackgroundSpotterViewModelImpl(
    private val permissions: Permissions,
    private val rxSchedulers: RxSchedulers,
    private val spotterRecognizer: SpotterRecognizer,
    private val spotterFeatureFlag: SpotterFeatureFlag
) : BackgroundSpotterViewModel, LifecycleEventObserver {
    /**
     * The flag is read once, on the first resume or pause, and cached for this object's lifetime,
     * so later flag changes are not seen.
     */
    private val alwaysEnabled by lazy {
        spotterFeatureFlag.spotterMode == SpotterMode.ENABLED_ALWAYS
    }

    private fun isAlwaysEnabled(): Boolean = alwaysEnabled

    private fun startIfAlwaysEnabled() {
        if (isAlwaysEnabled()) {
            spotterRecognizer.start()
        }
    }

    private fun stopIfAlwaysEnabled() {
        if (isAlwaysEnabled()) {
            spotterRecognizer.stop()
        }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                startIfAlwaysEnabled()
            }
            Lifecycle.Event.ON_PAUSE -> {
                stopIfAlwaysEnabled()
            }
            // Removing itself here means the destroyed owner's lifecycle keeps no reference to
            // this observer.
            Lifecycle.Event.ON_DESTROY -> { source.lifecycle.removeObserver(this) }
            else -> { /* ignore */ }
        }
    }
}
