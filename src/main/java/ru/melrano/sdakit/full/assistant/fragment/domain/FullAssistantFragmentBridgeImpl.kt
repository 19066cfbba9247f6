/*
 * Connects an assistant fragment's views to the tiny assistant panel, an inner navigation host
 * fragment, spotter wake-word listening and full-screen canvas state, driven by the host's
 * lifecycle events. onViewCreated must run first: it binds the lateinit views, adds the navigation
 * host fragment, installs the insets listener and sets up the visibility controller. ON_CREATE
 * starts screen-state collection in createScope, which ON_DESTROY cancels; ON_START launches every
 * bus and state collector in startScope and attaches the view model, and ON_STOP cancels them and
 * detaches it. AssistantUiVisibilityController decides what is shown, and this class applies its
 * decisions to views, window insets and the back callback.
 */
package ru.melrano.sdakit.full.assistant.fragment.domain

import ru.melrano.sdakit.tiny.TinyListenParams
import ru.melrano.sdakit.tiny.TinyPanelBinder
import ru.melrano.sdakit.tiny.TinyViewModel
import ru.melrano.sdakit.designsystem.R as TinyR

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.activity.OnBackPressedCallback
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

import ru.melrano.sdakit.designsystem.R
import ru.melrano.sdakit.designsystem.R as DesignR

import ru.melrano.sdakit.designsystem.helpers.showTwoButtonsPopUpDialog

import ru.melrano.sdakit.dialog.ui.presentation.screenstate.ScreenUiVisibilityController
import ru.melrano.sdakit.dialog.ui.presentation.screenstate.ScreenUiVisibilityControllerFactory

import ru.melrano.sdakit.dialog.ui.presentation.screenstate.map

import ru.melrano.sdakit.tiny.AssistantTinyPanelViewModelFactory

import ru.melrano.sdakit.base.core.threading.coroutines.CoroutineDispatchers

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import ru.melrano.sdakit.core.logging.domain.LoggerFactory
import ru.melrano.sdakit.core.navigation.domain.HostFragmentFactory
import ru.melrano.sdakit.core.navigation.domain.Navigation
import ru.melrano.sdakit.designsystem.dialogs.TwoButtonsPopUpDialog
import ru.melrano.sdakit.designsystem.views.buttons.CompanionButton
import ru.melrano.sdakit.dialog.ui.presentation.screenstate.ScreenStateUi
import ru.melrano.sdakit.dialog.ui.presentation.screenstate.ScreenTypeUi
import ru.melrano.sdakit.full.assistant.fragment.presentation.FullScreenStatusBarView
import ru.melrano.sdakit.smartapps.domain.config.SmartAppsFeatureFlag
import ru.melrano.sdakit.tiny.AssistantTinyPanelView
import ru.melrano.sdakit.tiny.TinyState
import ru.melrano.sdakit.messages.asr.data.ActivationSource
import ru.melrano.sdakit.spotter.domain.SpotterEnabledExternalTumbler
import ru.melrano.sdakit.spotter.domain.SpotterMode
import ru.melrano.sdakit.spotter.domain.SpotterRecognizer
import ru.melrano.sdakit.spotter.domain.config.SpotterFeatureFlag
import javax.inject.Provider

/**
 * Every collaborator arrives through the constructor; only the dispatchers and logger factory are
 * not kept as fields.
 */
class FullAssistantFragmentBridgeImpl(
    private val assistantUiModeModelPublisher: AssistantUiModeModelPublisher,
    private val tinyViewModelFactory: AssistantTinyPanelViewModelFactory,
    private val hostFragmentFactory: HostFragmentFactory,
    private val requestListeningBus: RequestListeningBus,
    private val showAssistantFragmentBackgroundBus: ShowAssistantFragmentBackgroundBus,
    private val fragmentManager: FragmentManager,
    private val tinyShowingBus: TinyShowingBus,
    private val activity: FragmentActivity,
    private val navigation: Navigation,
    private val stopPlayAndListenBus: StopPlayAndListenBus,
    private val assistantUiVisibilityControllerFactory: AssistantUiVisibilityControllerFactory,
    private val screenUiVisibilityControllerFactory: ScreenUiVisibilityControllerFactory,
    private val configurationChangesManager: ConfigurationChangesManager,
    private val smartAppsFeatureFlag: SmartAppsFeatureFlag,
    private val hapticFeedbackModel: HapticFeedbackModel,
    private val spotterEnabledExternalTumbler: SpotterEnabledExternalTumbler,
    private val spotterFeatureFlag: SpotterFeatureFlag,
    private val spotterRecognizer: Provider<SpotterRecognizer>,
    coroutineDispatchers: CoroutineDispatchers,
    loggerFactory: LoggerFactory,
) : FullAssistantFragmentBridge {

    private val logger = loggerFactory.get("FullAssistantFragmentBridgeImpl")
    /**
     * createScope lives from ON_CREATE to ON_DESTROY and startScope from ON_START to ON_STOP;
     * SupervisorJob keeps one failing collector from cancelling its siblings, and cancelChildren
     * rather than cancel leaves each scope usable for the next cycle.
     */
    private val createScope = CoroutineScope(coroutineDispatchers.ui + SupervisorJob())
    private val startScope = CoroutineScope(coroutineDispatchers.ui + SupervisorJob())

    /**
     * Assigned in onViewCreated; the collectors, insets listener, haptics and bindView all read
     * these, so touching them earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var fragmentRootView: View
    private lateinit var assistantNavigationHost: ViewGroup
    private lateinit var backgroundBottom: View
    private lateinit var assistantPanel: AssistantTinyPanelView

    /**
     * Created on first use with no locking; it is first touched from lifecycle callbacks or from
     * collectors on the UI dispatcher.
     */
    private val tinyViewModel: TinyViewModel by lazy(LazyThreadSafetyMode.NONE) {
        tinyViewModelFactory.get()
    }

    /**
     * The synchronized lazy builds one controller per bridge, and that same instance is started
     * and stopped on every start/stop cycle.
     */
    private val assistantUiVisibilityController: AssistantUiVisibilityController by lazy {
        assistantUiVisibilityControllerFactory.create()
    }

    private val screenUiVisibilityController: ScreenUiVisibilityController by lazy {
        screenUiVisibilityControllerFactory.create()
    }

    /**
     * Looked up only when canvas fullscreen is enabled; otherwise they stay null and every ?. call
     * on them does nothing.
     */
    private var statusBarView: FullScreenStatusBarView? = null
    private var contentLayout: LinearLayout? = null
    private val backPressedCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            assistantUiVisibilityController.onBackPressed()
        }
    }

    companion object {
        /**
         * Used both to detect an already added host fragment and to find it again in redraw.
         */
        private const val TAG_NAVIGATION_FRAGMENT = "assistant_inner_navigation_fragment"
    }

    /**
     * The tag check keeps a recreated view from adding a second host fragment while the fragment
     * manager still holds the old one. commitAllowingStateLoss lets the add run even after state
     * was saved, but the add is not kept if that state is later restored.
     */
    private fun addNavigationFragment() {
        val fragmentAdded = fragmentManager.fragments.any { it.tag == TAG_NAVIGATION_FRAGMENT }

        if (!fragmentAdded) {
            fragmentManager.beginTransaction()
                .add(
                    R.id.assistant_navigation_host,
                    hostFragmentFactory.createHostFragment(),
                    TAG_NAVIGATION_FRAGMENT
                )
                .commitAllowingStateLoss()
        }
    }

    private fun observeConfigurationChanges() {
        // Clearing before setting keeps repeated starts from stacking listeners; each
        // configuration change callback triggers redraw.
        configurationChangesManager.clearListener()
        configurationChangesManager.setListener { redraw() }
    }

    private fun observeTinyState() {
        tinyViewModel.tinyState()
            .onEach { tinyState ->
                assistantUiVisibilityController.onTinyStateChanged(tinyState)
            }.launchIn(startScope)
    }

    /**
     * Each request starts listening, with the request's source passed through and its
     * firstSessionEnabled flag sent as forceDialog.
     */
    private fun observeListeningRequests() {
        requestListeningBus.requests()
            .onEach { request ->
                tinyViewModel.startListening(
                    TinyListenParams(
                        source = request.source,
                        forceDialog = request.firstSessionEnabled
                    )
                )
            }
            .launchIn(startScope)
    }

    /**
     * In the foreground mode, with the host's switch on, the spotter listens while the panel
     * neither listens nor speaks; the wake word it hears opens the panel and starts listening, as
     * the host's request does.
     */
    private fun observeSpotter() {
        // For any other spotter mode no collectors are launched and the recognizer is never
        // obtained.
        if (spotterFeatureFlag.spotterMode != SpotterMode.ENABLED_FOREGROUND) return
        val recognizer = spotterRecognizer.get()
        // The recognizer should run only while the external switch is on and the panel is IDLE.
        // Example: enabled true and IDLE gives true, so start; the panel goes to another state,
        // giving false, so stop. distinctUntilChanged keeps repeated equal results from restarting
        // or re-stopping it.
        combine(spotterEnabledExternalTumbler.enabled, tinyViewModel.tinyState()) { enabled, state ->
            enabled && state == TinyState.IDLE
        }.distinctUntilChanged()
            .onEach { listen -> if (listen) recognizer.start() else recognizer.stop() }
            .launchIn(startScope)
        recognizer.observeActivations()
            .onEach {
                tinyShowingBus.setEnabled(true)
                requestListeningBus.request(ListeningRequest(ActivationSource.SPOTTER.name, false))
            }
            .launchIn(startScope)
    }

    private fun observeCollapseEvents() {
        navigation.collapseEvent.onEach {
            assistantUiVisibilityController.onCollapse()
        }.launchIn(startScope)
    }

    private fun observeNavigationState() {
        navigation.state.onEach { navigationState ->
            assistantUiVisibilityController.onNavigationStateChanged(navigationState)
        }.launchIn(startScope)
    }

    private fun observeTinyShowing() {
        tinyShowingBus.showing().onEach {
            assistantUiVisibilityController.onTinyShowingChanged(it)
        }.launchIn(startScope)
    }

    private fun observeScreenState() {
        // drop(1) skips the first emission and applies only later changes. Inset re-request comes
        // first so the insets listener reruns for the new layout. This collector lives in
        // createScope and survives stop/start.
        navigation.requiredScreenState
            .drop(1)
            .onEach { screenState ->
                fragmentRootView.requestApplyInsets()
                screenUiVisibilityController.setScreenState(screenState.map())
            }.launchIn(createScope)
    }

    private fun observeRequiredTinyState() {
        navigation.requiredTinyState
            .onEach { requiredTinyState ->
                assistantUiVisibilityController.onRequiredTinyStateChanged(requiredTinyState)
            }.launchIn(startScope)
    }

    /**
     * Launched only when canvas fullscreen is enabled, from onStarted.
     */
    private fun observeScreenStateUi() {
        screenUiVisibilityController.screenStateUi()
            .onEach { screenStateUi ->
                applyScreenStateUi(screenStateUi)
            }.launchIn(startScope)
    }

    private fun observeTinyReset() {
        tinyViewModel.resetEvents()
            .onEach { assistantUiVisibilityController.onTinyReset() }
            .launchIn(startScope)
    }

    private fun observeTinyEnabled() {
        tinyShowingBus.enabled().onEach {
            assistantUiVisibilityController.onTinyEnabledChanged(it)
        }.launchIn(startScope)
    }

    private fun observeStopPlayAndListen() {
        stopPlayAndListenBus.events().onEach {
            tinyViewModel.stopPlayAndListen()
        }.launchIn(startScope)
    }

    /**
     * Built on first status-bar click, so the activity strings are read only if the dialog is ever
     * needed; the positive-text button goes on the left and the negative-text one on the right.
     */
    private val panelParamsLazy =
        lazy {
            val title = activity.getString(DesignR.string.fullscreen_dialog_title)
            val leftBtnParams = CompanionButton.ButtonParams(
                text = activity.getString(DesignR.string.fullscreen_dialog_positive_button),
                style = CompanionButton.Style.SECONDARY,
            )
            val rightBtnParams = CompanionButton.ButtonParams(
                text = activity.getString(DesignR.string.fullscreen_dialog_negative_button),
                style = CompanionButton.Style.SECONDARY,
            )

            TwoButtonsPopUpDialog.TwoButtonsPopUpDialogParams(
                title = title,
                positiveButtonParams = leftBtnParams,
                negativeButtonParams = rightBtnParams,
            )
        }
    private val dialogParams: TwoButtonsPopUpDialog.TwoButtonsPopUpDialogParams by panelParamsLazy

    private fun observeVisibility() {
        // Panel visibility is collected twice: this collector applies it to the view, and the next
        // one forwards only hide events to the view model, never show events.
        assistantUiVisibilityController.panelVisibility().onEach { visible ->
            setAssistantPanelVisibility(visible)
        }.launchIn(startScope)

        // Notify the tiny view model each time the panel gets hidden
        assistantUiVisibilityController.panelVisibility()
            .filter { !it }
            .onEach { tinyViewModel.setPanelVisible(false) }.launchIn(startScope)

        assistantUiVisibilityController.navigationHostVisibility().onEach { visible ->
            setNavigationHostVisibility(visible)
        }.launchIn(startScope)

        // Publishing the mode and toggling the back callback happen together, so back interception
        // always follows the current mode.
        assistantUiVisibilityController.uiMode().onEach { visibleMode ->
            assistantUiModeModelPublisher.publish(visibleMode)
            backPressedCallback.isEnabled = visibleMode.isTiny
        }.launchIn(startScope)
    }

    /**
     * Without the canvas fullscreen flag nothing starts here, and onDestroyed skips the matching
     * stop.
     */
    private fun onCreated() {
        logger.d { "onCreate() called" }

        if (smartAppsFeatureFlag.isCanvasFullscreenEnabled) {
            screenUiVisibilityController.start(activity)
            observeScreenState()
        }
    }

    private fun onDestroyed() {
        logger.d { "onDestroy() called" }
        // Cancels the screen-state collector before the controller it feeds is stopped.
        createScope.coroutineContext.cancelChildren()

        if (smartAppsFeatureFlag.isCanvasFullscreenEnabled) {
            screenUiVisibilityController.stop()
        }
    }

    /**
     * All collectors are launched before the view model is attached and the controller started;
     * onViewCreated must already have run because the panel and views are read here.
     */
    private fun onStarted() {
        logger.d { "onStart() called" }

        observeTinyReset()
        observeRequiredTinyState()
        observeTinyEnabled()
        observeTinyShowing()
        observeNavigationState()
        observeCollapseEvents()
        observeListeningRequests()
        observeSpotter()
        observeStopPlayAndListen()
        observeConfigurationChanges()
        observeVisibility()
        observeTinyState()

        tinyViewModel.attach(activity)
        assistantUiVisibilityController.start()

        hapticFeedbackModel.start(assistantPanel)

        if (smartAppsFeatureFlag.isCanvasFullscreenEnabled) {
            statusBarView?.setOnClickListener {
                // The lambda passed with the dialog params calls closeTopScreen; the listener is
                // cleared again in onStopped.
                fragmentManager.showTwoButtonsPopUpDialog(dialogParams, { navigation.closeTopScreen() })
            }

            observeScreenStateUi()
        }
    }

    private fun onStopped() {
        logger.d { "onStop() called" }
        startScope.coroutineContext.cancelChildren()
        if (spotterFeatureFlag.spotterMode == SpotterMode.ENABLED_FOREGROUND) {
            spotterRecognizer.get().stop()
        }

        hapticFeedbackModel.stop()
        assistantUiVisibilityController.stop()

        tinyViewModel.detach()

        // Releases the configuration manager; onStarted installs its listener again on the next
        // start.
        configurationChangesManager.release()

        if (smartAppsFeatureFlag.isCanvasFullscreenEnabled) {
            statusBarView?.setOnClickListener(null)
        }
    }

    /**
     * Detaches and then reattaches the inner and navigation fragments so they rebuild their views
     * for the new configuration. Both progress flags are raised first; each transaction's commit
     * callback clears its own flag.
     */
    private fun redraw() {
        logger.d { "redraw" }
        configurationChangesManager.setTransactionsInProgress(true, true)

        val innerFragment = fragmentManager
            .findFragmentByTag("full_assistant_inner_fragment")
        val navigationFragment = fragmentManager
            .findFragmentByTag(TAG_NAVIGATION_FRAGMENT)
        if (innerFragment != null || navigationFragment != null) {
            if (smartAppsFeatureFlag.isCanvasFullscreenEnabled) {
                // The background is shown only while the navigation stack is not empty.
                showAssistantFragmentBackgroundBus.show(!navigation.isEmpty())
            }
            fragmentManager.beginTransaction().also { transaction ->
                if (innerFragment != null) {
                    transaction.detach(innerFragment)
                }
                if (navigationFragment != null) {
                    transaction.detach(navigationFragment)
                }

                // runOnCommit runs after the transaction has executed, so the detach flag is
                // cleared only once detaching has really happened.
                transaction.runOnCommit {
                    logger.d { "detach fragment transactions were ended" }
                    configurationChangesManager.setDetachInProgress(false)
                }.commit()
            }

            // Committed after the detach transaction; the fragment manager executes committed
            // transactions in order, so the attach follows the detach.
            fragmentManager.beginTransaction().also { transaction ->
                if (innerFragment != null) {
                    transaction.attach(innerFragment)
                }
                if (navigationFragment != null) {
                    transaction.attach(navigationFragment)
                }

                transaction.runOnCommit {
                    logger.d { "attach fragment transactions were ended" }
                    configurationChangesManager.setAttachInProgress(false)
                }.commit()
            }
        }
    }

    private fun applyOrientation(orientation: Int) {
        statusBarView?.setSize(orientation)

        // Landscape lays content out side by side; portrait or undefined orientation stacks it
        // vertically.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            contentLayout?.orientation = LinearLayout.HORIZONTAL
        } else {
            contentLayout?.orientation = LinearLayout.VERTICAL
        }
    }

    private fun applyScreenStateUi(screenStateUi: ScreenStateUi) {
        // Orientation is reapplied on every screen state so the layout matches the current
        // configuration. ORDINARY hides the status bar, FULLSCREEN shows it, and any other type
        // leaves it as it is.
        applyOrientation(activity.resources.configuration.orientation)
        when (screenStateUi.screenType) {
            ScreenTypeUi.ORDINARY -> {
                statusBarView?.isVisible = false
            }

            ScreenTypeUi.FULLSCREEN -> {
                statusBarView?.isVisible = true
            }

            else -> {}
        }
    }

    private fun setNavigationHostVisibility(visible: Boolean) {
        assistantNavigationHost.apply {
            // The check skips setting an unchanged value, so repeated emissions do not trigger a
            // new layout pass.
            if (isVisible != visible) {
                isVisible = visible
            }
        }
    }

    private fun setAssistantPanelVisibility(visible: Boolean) {
        // Insets are requested again only on a real change, because the bottom padding below
        // depends on panel visibility.
        if (assistantPanel.isVisible != visible) {
            assistantPanel.isVisible = visible
            // We need to notify windowInsetsController about changes in layout.
            // This will reapply insets to window using listener
            // set by ViewCompat.setOnApplyWindowInsetsListener in applyInsetsListener
            fragmentRootView.requestApplyInsets()
        }
    }

    /**
     * The top system-bar inset is always taken as host padding; the bottom one only while the
     * panel is visible. Example: top 24, bottom 48 with the panel visible gives padding (0, 24, 0,
     * 48), and with it hidden (0, 24, 0, 0).
     */
    private fun applyInsetsListener(setKeyboardPaddings: Boolean) {
        // Set up an OnApplyWindowInsetsListener to properly apply insets from WindowInsetsControllerCompat.
        ViewCompat.setOnApplyWindowInsetsListener(fragmentRootView) { _, windowInsets ->
            var insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            logger.d {
                "insetsListener: isPanelVisible = ${assistantPanel.isVisible} " +
                        "systemInsets = $insets"
            }
            logger.d { "insetsListener: setKeyboardPaddings = $setKeyboardPaddings" }

            assistantNavigationHost.apply {
                //let's reserve space for the translucent status and bottom navigation bars
                var navigationInsets = Insets.of(
                    0,
                    insets.top,
                    0,
                    // insets.bottom is reserved only while assistantPanel is visible
                    if (assistantPanel.isVisible) insets.bottom else 0
                )
                logger.d { "insetsListener: navigation fixedInsets = $navigationInsets" }
                setPadding(
                    navigationInsets.left,
                    navigationInsets.top,
                    navigationInsets.right,
                    navigationInsets.bottom
                )

                // Trigger layout invalidation after setting paddings
                requestLayout()

                // inset() subtracts the padding already applied, so the host's children receive
                // only what remains and do not pad for the bars again.
                val filteredInsets = windowInsets
                    .inset(navigationInsets)

                val fixedInsets = filteredInsets.toWindowInsets()!!
                // Dispatch the filtered insets to the children of assistantNavigationHost
                children.forEach { childView ->
                    childView.dispatchApplyWindowInsets(fixedInsets)
                }
            }

            backgroundBottom.apply {
                if (setKeyboardPaddings) {
                    // Let the bottom background cover the keyboard as well
                    val imeInsets = windowInsets.getInsets(WindowInsetsCompat.Type.ime())
                    logger.d { "insetsListener: imeInsets = $imeInsets" }
                    // Insets.max works per side. Example: keyboard bottom 300, bars bottom 48
                    // gives a height of 300; with the keyboard closed the IME bottom is 0, giving
                    // 48.
                    insets = Insets.max(imeInsets, insets)
                }
                logger.d { "insetsListener: backgroundBottom, insets = $insets" }
                // The bottom background is exactly as tall as the bottom inset, covering the area
                // under the navigation bar or keyboard.
                layoutParams.height = insets.bottom
                requestLayout()
            }

            // Consuming stops the default dispatch to the root's children, so the navigation
            // host's children get only the filtered insets sent above.
            WindowInsetsCompat.CONSUMED
        }

        // Requests an immediate pass so the paddings are set before any later visibility change.
        fragmentRootView.requestApplyInsets()
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Events other than these four are ignored.
        when (event) {
            Lifecycle.Event.ON_CREATE -> onCreated()
            Lifecycle.Event.ON_STOP -> onStopped()
            Lifecycle.Event.ON_START -> onStarted()
            Lifecycle.Event.ON_DESTROY -> onDestroyed()
            else -> {}
        }
    }

    override fun onDestroyView() {
        logger.d { "onDestroyView" }
        // Unregisters the back callback from the dispatcher; it is added in onViewCreated only
        // when hideTinyOnBack is set.
        backPressedCallback.remove()
    }

    override fun onConfigurationChanged(configuration: Configuration) {
        logger.d { "onConfigChanged() called" }
        // The configuration manager always gets the new orientation, while layout orientation is
        // applied only with canvas fullscreen enabled.
        configurationChangesManager.onOrientationChanged(configuration.orientation)
        if (smartAppsFeatureFlag.isCanvasFullscreenEnabled) {
            applyOrientation(configuration.orientation)
        }
    }

    override fun onViewCreated(view: View, bundle: Bundle?, launchParams: FragmentLaunchParams) {
        logger.d { "onViewCreated" }
        fragmentRootView = view
        // requireViewById throws if the layout lacks one of these views; the two optional views
        // are looked up with findViewById and may stay null.
        assistantNavigationHost = view.requireViewById<ViewGroup>(R.id.assistant_navigation_host)
        backgroundBottom = view.requireViewById<View>(TinyR.id.background_bottom_inset)
        assistantPanel = view.requireViewById<AssistantTinyPanelView>(R.id.assistant_panel)

        if (smartAppsFeatureFlag.isCanvasFullscreenEnabled) {
            contentLayout = view.findViewById<LinearLayout>(R.id.content_container)
            statusBarView = view.findViewById<FullScreenStatusBarView>(R.id.full_screen_status_bar)
        }

        addNavigationFragment()
        // Runs after the host fragment is added, and the keyboard-padding choice is fixed for this
        // view's lifetime.
        applyInsetsListener(launchParams.setKeyboardPaddings)

        if (launchParams.hideTinyOnBack) {
            activity.onBackPressedDispatcher.addCallback(
                activity,
                backPressedCallback
            )
        }

        // Both arguments come from showByDefault, so the panel's initial tiny state and default
        // showing always match.
        assistantUiVisibilityController.setup(
            showTiny = launchParams.showByDefault,
            showByDefault = launchParams.showByDefault
        )
    }

    override fun bindView() {
        logger.d { "bindView() called" }
        // Needs onViewCreated to have set assistantPanel first; it uses the same lazily created
        // view model the collectors use.
        TinyPanelBinder.bind(
            assistantPanel,
            tinyViewModel,
            activity
        )
    }
}
