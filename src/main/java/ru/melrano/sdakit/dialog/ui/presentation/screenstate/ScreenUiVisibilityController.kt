package ru.melrano.sdakit.dialog.ui.presentation.screenstate

import android.app.Activity
import android.content.pm.ActivityInfo
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Applies the screen state an inner screen asks for to the activity's window: a full-screen state
 * hides the system bars, and the orientation is requested. [stop] gives the activity back its
 * bars and orientation.
 */
class ScreenUiVisibilityController {

    private var activity: Activity? = null
    private var initialOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    private val state = MutableStateFlow(ScreenStateUi())

    fun start(activity: Activity) {
        this.activity = activity
        initialOrientation = activity.requestedOrientation
        apply(state.value)
    }

    fun stop() {
        activity?.let { current ->
            showSystemBars(current, true)
            current.requestedOrientation = initialOrientation
        }
        activity = null
    }

    fun setScreenState(screenState: ScreenStateUi) {
        state.value = screenState
        apply(screenState)
    }

    fun screenStateUi(): Flow<ScreenStateUi> = state.asStateFlow()

    private fun apply(screenState: ScreenStateUi) {
        val current = activity ?: return
        showSystemBars(current, screenState.screenType != ScreenTypeUi.FULLSCREEN)
        current.requestedOrientation = when (screenState.orientationType) {
            OrientationTypeUi.PORTRAIT -> ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            OrientationTypeUi.LANDSCAPE -> ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            OrientationTypeUi.PORTRAIT_LANDSCAPE -> ActivityInfo.SCREEN_ORIENTATION_SENSOR
            OrientationTypeUi.DEFAULT -> initialOrientation
        }
    }

    private fun showSystemBars(activity: Activity, show: Boolean) {
        val controller = WindowCompat.getInsetsController(activity.window, activity.window.decorView)
        if (show) {
            controller.show(WindowInsetsCompat.Type.systemBars())
        } else {
            controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            controller.hide(WindowInsetsCompat.Type.systemBars())
        }
    }
}

/**
 * Each call gives a new controller, for one activity.
 */
class ScreenUiVisibilityControllerFactory {

    fun create(): ScreenUiVisibilityController = ScreenUiVisibilityController()
}
