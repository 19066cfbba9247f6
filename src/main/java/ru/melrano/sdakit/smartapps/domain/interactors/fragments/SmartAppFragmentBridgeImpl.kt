/*
 * Mirrors a host fragment's lifecycle onto a SmartAppViewController, which onCreateView builds and
 * every other callback then uses. Real lifecycle events and AppInfoEvents from fragmentStarter
 * both go through the private emulate methods. Start and resume reach the controller only when
 * fragmentStarter's current app has this bridge's projectId. The started and resumed flags keep
 * each transition from repeating. When canvas fullscreen is enabled, each resume also pushes a
 * mapped screen state into the stream returned by getScreenStateStream. onCreateView must run
 * before any other callback, because the controller is lateinit.
 */
package ru.melrano.sdakit.smartapps.domain.interactors.fragments

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

import ru.melrano.sdakit.smartapps.domain.fastload.FastLoadParams
import ru.melrano.sdakit.smartapps.domain.fastload.SmartAppsFastLoadWatcher

import ru.melrano.sdakit.smartapps.domain.interactors.SmartAppViewController
import ru.melrano.sdakit.smartapps.domain.interactors.SmartAppViewControllerFactory

import eq.subscribeWithCallbacks

import ru.melrano.sdakit.core.logging.domain.LogCategory
import ru.melrano.sdakit.core.logging.domain.LoggerFactory
import ru.melrano.sdakit.core.platform.domain.permissions.Permissions
import ru.melrano.sdakit.dialog.ui.presentation.screenstate.ScreenStateUi
import ru.melrano.sdakit.messages.domain.AppInfo
import ru.melrano.sdakit.smartapps.domain.AppOpenParams
import ru.melrano.sdakit.smartapps.domain.config.SmartAppsFeatureFlag

import sh.ScreenStateSubject

import io.reactivex.Observable

import ru.melrano.sdakit.smartapps.domain.spinner.screenstate.ScreenStateMapper

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import y10.SmartAppEvent

private const val TAG = "SmartAppFragmentBridgeImpl"

class SmartAppFragmentBridgeImpl(
    private val activity: Activity,
    private val smartAppFragment: Fragment,
    private val permissions: Permissions,
    private val smartAppViewControllerFactory: SmartAppViewControllerFactory,
    private val bottomHolder: BottomHolder,
    private val appOpenParams: AppOpenParams,
    private val fragmentStarter: FragmentStarter,
    private val smartAppsFeatureFlag: SmartAppsFeatureFlag,
    private val smartAppsFastLoadWatcher: SmartAppsFastLoadWatcher,
    private val screenStateMapper: ScreenStateMapper,
    loggerFactory: LoggerFactory
) : SmartAppFragmentBridge {

    /**
     * Assigned only in onCreateView; any callback that reads it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var smartAppViewController: SmartAppViewController

    /**
     * The started and resumed flags make the emulate methods idempotent. firstStart decides
     * whether the opening messages go to the controller.
     */
    private var resumed = false
    private var started = false
    private var firstStart = true

    /**
     * Holds the single subscription to fragmentStarter.events; it is cleared in onCreateView and
     * onDestroy.
     */
    private val disposables = CompositeDisposable()

    private val loggerProvider = loggerFactory.get(TAG)

    private val screenStateSubject = ScreenStateSubject.create<ScreenStateUi>()

    /**
     * Real events go through the same guarded emulate methods as app-switch events, so a start
     * already done for an AppInfoEvent is not repeated on ON_START.
     */
    override fun onStateChanged(
        source: LifecycleOwner,
        event: Lifecycle.Event
    ) {
        when (event) {
            Lifecycle.Event.ON_START -> {
                emulateStart()
            }
            Lifecycle.Event.ON_RESUME -> {
                emulateResume()
            }
            Lifecycle.Event.ON_PAUSE -> {
                emulatePause()
            }
            Lifecycle.Event.ON_STOP -> {
                emulateStop()
            }
            Lifecycle.Event.ON_DESTROY -> {
                logDebug {
                    "event = ON_DESTROY id = ${appOpenParams.info.projectId}"
                }
                // ON_DESTROY only releases the controller; the separate onDestroy callback clears
                // subscriptions and calls destroy.
                smartAppViewController.release()
            }
            else -> {
                // do nothing
            }
        }
    }

    override fun onDestroy() {
        disposables.clear()
        smartAppViewController.destroy()
    }

    /**
     * When the controller does not consume the back press, the app is launched again through
     * fragmentStarter.
     */
    override fun onBackPressed() {
        val handled = smartAppViewController.handleBackPress()
        if (!handled) {
            launchSmartApp()
        }
    }

    override fun onPause() {
        smartAppViewController.pause()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View {
        logDebug {
            "event = ON_CREATE_VIEW id = ${appOpenParams.info.projectId}"
        }
        // error throws IllegalStateException if the factory returns null, so the lateinit field is
        // never left unassigned after this call succeeds.
        smartAppViewController = smartAppViewControllerFactory.create(
            SmartAppViewControllerFactory.ViewControllerParams(
                appOpenParams.info,
                permissions,
                activity,
                smartAppFragment,
                bottomHolder.container,
                null,
                null,
                null,
                appOpenParams.isFastRunApp
            )
        ) ?: error("smartAppViewController is null")
        // The subscription is replaced on every view creation and the last one is disposed in onDestroy.
        disposables.clear()
        disposables.add(subscribeToEvents())
        // Resetting firstStart here means each newly created view receives appOpenParams.messages
        // on its first start.
        firstStart = true
        smartAppViewController.attach(appOpenParams.cleanStart)
        return smartAppViewController.createView(inflater, container).root
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        smartAppViewController.onActivityResult(requestCode, resultCode, data)
    }

    override fun getScreenStateStream(): Observable<ScreenStateUi> {
        return screenStateSubject
    }

    /**
     * Only AppInfoEvent is acted on; every other SmartAppEvent is ignored.
     */
    private fun subscribeToEvents(): Disposable {
        return fragmentStarter.events.subscribeWithCallbacks({ event: SmartAppEvent ->
            if (event is SmartAppEvent.AppInfoEvent) {
                handleAppInfo(event.appInfo)
            }
        })
    }

    private fun handleAppInfo(info: AppInfo) {
        logDebug {
            "receive start event"
        }
        // For example, suppose this bridge holds app A. An event for A runs start and then resume,
        // which is lifecycle order, and each still checks currentAppInfo. An event for app B runs
        // pause and then stop, which hides and stops A only if it was resumed or started.
        if (appOpenParams.info.projectId == info.projectId) {
            emulateStart()
            emulateResume()
        } else {
            emulatePause()
            emulateStop()
        }
    }

    private fun updateScreenState() {
        // With the flag off, nothing is emitted, so subscribers of the screen state stream receive
        // no values.
        if (smartAppsFeatureFlag.isCanvasFullscreenEnabled) {
            val screenState = screenStateMapper.map(appOpenParams.info)
            screenStateSubject.onNext(screenState)
        }
    }

    private fun launchSmartApp() {
        // The fast-load watcher is notified before the app is started, and only when both the
        // feature flag and the watcher's own check agree.
        if (
            smartAppsFeatureFlag.isFastLoadRunAppDeeplinkEnabled &&
            smartAppsFastLoadWatcher.isFastLoad(appOpenParams.info)
        ) {
            smartAppsFastLoadWatcher.onFastLoad(FastLoadParams.fromAppInfo(appOpenParams.info))
        }
        fragmentStarter.start(appOpenParams.info)
    }

    private fun emulatePause() {
        // A second pause without a resume in between does nothing.
        if (!resumed) return
        resumed = false
        smartAppViewController.hide()
        logDebug {
            "emulate event = ${Lifecycle.Event.ON_PAUSE} id = ${appOpenParams.info.projectId}"
        }
    }

    private fun emulateResume() {
        val currentId = fragmentStarter.currentAppInfo?.projectId
        // Suppose currentAppInfo has projectId A and this bridge holds A while not resumed. Then
        // the controller is shown and a screen state is emitted. For any other current id nothing
        // changes and resumed stays false, so a later matching event can still resume.
        if (!resumed && currentId == appOpenParams.info.projectId) {
            resumed = true
            smartAppViewController.show()
            logDebug {
                "emulate event = ${Lifecycle.Event.ON_RESUME} id = ${appOpenParams.info.projectId}"
            }
            updateScreenState()
        }
    }

    private fun emulateStart() {
        val currentId = fragmentStarter.currentAppInfo?.projectId
        if (!started && currentId == appOpenParams.info.projectId) {
            started = true
            // Only the first start after view creation delivers appOpenParams.messages. Later
            // restarts pass an empty list, so the same messages are not handed to the controller
            // twice.
            val initialItem = if (firstStart) {
                firstStart = false
                appOpenParams.messages
            } else {
                emptyList()
            }
            smartAppViewController.start(initialItem)
            logDebug {
                "emulate event = ${Lifecycle.Event.ON_START} id = ${appOpenParams.info.projectId}"
            }
        }
    }

    private fun emulateStop() {
        // Stops the controller only if it was started, so repeated stops from lifecycle and
        // app-switch events collapse into one.
        if (!started) return
        started = false
        smartAppViewController.stop()
        logDebug {
            "emulate event = ${Lifecycle.Event.ON_STOP} id = ${appOpenParams.info.projectId}"
        }
    }

    /**
     * Writes a debug message in the COMMON category; the message is built only when
     * the log mode is LOG_ALWAYS.
     */
    private inline fun logDebug(message: () -> String) {
        val logInternals = loggerProvider.logInternals
        val tag = loggerProvider.tag
        if (logInternals.logModeProvider.invoke() == LoggerFactory.LogMode.LOG_ALWAYS) {
            val text = message()
            logInternals.platformLogger.debug(logInternals.formatTag(tag), text, null)
            logInternals.logWithCategory(tag, LogCategory.COMMON, text)
        }
    }

}
