/*
 * Hosts the assistant dialog screen in an activity and hands its view and lifecycle to an
 * AssistantDialogViewController. The other collaborators come from APIs obtained through
 * ApiHelpers. onCreateView asks the controller for a layout. It returns that layout's single view
 * as is, or stacks a content view under a fixed-height bottom panel. Between onStart and onStop it
 * listens for controller close events, which finish the activity, and for message events, which
 * show a MessageEventDialogFragment. onAttach registers the controller's back-press callback;
 * onDetach removes it and resets the smart app registry and start observer.
 */
package ru.melrano.sdakit.dialog.ui.presentation

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.annotation.Keep
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import io.reactivex.disposables.CompositeDisposable
import ru.melrano.sdakit.base.core.threading.rx.di.ThreadingRxApi
import ru.melrano.sdakit.base.core.threading.rx.domain.RxSchedulers
import ru.melrano.sdakit.core.di.platform.ApiHelpers
import ru.melrano.sdakit.core.logging.domain.LocalLogger
import ru.melrano.sdakit.core.utils.rx.subscribeBy
import ru.melrano.sdakit.dialog.ui.presentation.views.DialogViewLayout as DialogLayout
import ru.melrano.sdakit.messages.di.MessagesApi
import ru.melrano.sdakit.messages.domain.MessageEventWatcher
import ru.melrano.sdakit.messages.presentation.launcher.EventProcessorFragmentFactory
import ru.melrano.sdakit.smartapps.di.SmartAppsApi
import ru.melrano.sdakit.smartapps.di.SmartAppsCoreApi
import ru.melrano.sdakit.smartapps.domain.SmartAppRegistry
import ru.melrano.sdakit.smartapps.domain.SmartAppStartObserver
import ru.selranex.dgismobile.R

/**
 * A fragment that displays the Assistant dialog UI.
 */
@Keep
class AssistantDialogFragment : Fragment() {
    /**
     * Cleared in onDetach, so anything added here lives from attach to detach.
     */
    private val onAttachDisposables = CompositeDisposable()
    /**
     * Holds the two subscriptions made in onStart. clear() in onStop disposes them but keeps the
     * container usable for the next onStart, which dispose() would not.
     */
    private val onStartDisposables = CompositeDisposable()

    private val logger: LocalLogger by ApiHelpers.buildLocalLoggerByTag("AssistantDialogFragment")

    private val rxSchedulers: RxSchedulers by lazy {
        ApiHelpers.getApi(ThreadingRxApi::class.java)
            .rxSchedulers
    }
    private val messageEventWatcher: MessageEventWatcher by lazy {
        ApiHelpers.getApi(MessagesApi::class.java)
            .messageEventWatcher
    }
    private val eventProcessorFragmentFactory: EventProcessorFragmentFactory by lazy {
        ApiHelpers.getApi(MessagesApi::class.java)
            .eventProcessorFragmentFactory
    }
    /**
     * Lazy because the factory needs the activity, and requireActivity() throws until the fragment
     * has a host. The first access is in onAttach.
     */
    private val dialogViewController: AssistantDialogViewController by lazy {
        AssistantDialogViewControllerFactory.create(requireActivity())
    }
    private val smartAppRegistry: SmartAppRegistry by lazy {
        ApiHelpers.getApi(SmartAppsCoreApi::class.java)
            .getSmartAppRegistry()
    }
    private val smartAppStartObserver: SmartAppStartObserver by lazy {
        ApiHelpers.getApi(SmartAppsApi::class.java)
            .getSmartAppsStartObserver()
    }

    /**
     * FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for the bar colors to take effect, so the window
     * draws behind transparent status and navigation bars.
     */
    private fun applyTheme(activity: Activity) {
        val window = activity.window
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = ContextCompat.getColor(activity, android.R.color.transparent)
        window.navigationBarColor = ContextCompat.getColor(activity, android.R.color.transparent)
    }

    /**
     * Children added later draw on top, so the bottom view overlays the full-size content view
     * along its lower edge.
     */
    private fun createCompositeLayout(
        param: DialogLayout.Composite
    ): View {
        val compositeView = FrameLayout(requireContext())

        // Both flags are off so that children may draw outside the frame's bounds and padding.
        compositeView.clipChildren = false
        compositeView.clipToPadding = false

        compositeView.addView(
            /* child = */ param.contentView,
            /* params = */ FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)
        )

        compositeView.addView(
            /* child = */ param.bottomView,
            /* params = */ FrameLayout.LayoutParams(
                /* width = */ MATCH_PARENT,
                /* height = */ compositeView.context.resources.getDimensionPixelSize(R.dimen.bottom_panel_height)
            ).apply {
                gravity = Gravity.BOTTOM
            }
        )

        return compositeView
    }

    override fun onAttach(context: Context) {
        // Lifecycle events are logged only in LOG_ALWAYS mode. They go both to the core logger at
        // debug level and to the log repo under COMMON. Every lifecycle override below repeats this
        // pattern.
        logger.d { "onAttach" }

        // Registered without a lifecycle owner, so the callback stays active until onDetach
        // removes it explicitly.
        requireActivity().onBackPressedDispatcher.addCallback(dialogViewController.backPressedCallback())
        super.onAttach(context)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        logger.d { "onConfigurationChanged" }

        super.onConfigurationChanged(newConfig)
        dialogViewController.onConfigurationChanged(newConfig)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        logger.d { "onCreateView" }

        val activity = requireActivity()
        applyTheme(activity)

        // The when covers both layout kinds. The params come from the fragment arguments and are
        // null when no arguments were set, as with create().
        return when (val param = dialogViewController.onCreateView(
            container,
            assistantParams = arguments?.getParcelable(ASSISTANT_DIALOG_FRAGMENT_PARAMS_KEY)
        )) {
            is DialogLayout.Single -> param.view
            is DialogLayout.Composite -> createCompositeLayout(param)
        }
    }

    override fun onDestroyView() {
        logger.d { "onDestroyView" }

        super.onDestroyView()
        dialogViewController.destroyView()
    }

    override fun onDetach() {
        logger.d { "onDetach" }

        super.onDetach()
        // Undoes the registration made in onAttach, using the callback that the controller returns
        // again here.
        dialogViewController.backPressedCallback().remove()
        onAttachDisposables.clear()

        // Smart app state is reset only when the fragment detaches, not when it stops.
        smartAppRegistry.reset()
        smartAppStartObserver.reset()
    }

    override fun onPause() {
        logger.d { "onPause" }

        super.onPause()
        dialogViewController.pause()
    }

    override fun onResume() {
        logger.d { "onResume" }

        super.onResume()
        dialogViewController.resume()
    }

    override fun onStart() {
        logger.d { "onStart" }

        super.onStart()
        dialogViewController.start()

        // Has no observeOn, so finish() runs on whatever thread closeEvents emits on.
        val destroyDialogObserver = dialogViewController.closeEvents()
            .subscribeBy(
                onNext = {
                    requireActivity().finish()
                }
            )

        // Switches to the UI scheduler because showing a fragment must happen on the main thread.
        // Each event shows a new dialog with a null tag, so repeated events can stack dialogs.
        val showCantOpenDialogObserver = messageEventWatcher.observeEvents()
            .observeOn(rxSchedulers.ui())
            .subscribeBy(
                onNext = {
                    MessageEventDialogFragment.newInstance()
                        .show(/* manager = */ requireActivity().supportFragmentManager, /* tag = */ null)
                }
            )

        onStartDisposables.addAll(
            destroyDialogObserver,
            showCantOpenDialogObserver
        )
    }

    override fun onStop() {
        logger.d { "onStop" }

        super.onStop()
        dialogViewController.stop()
        onStartDisposables.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val fragmentManager = requireActivity().supportFragmentManager
        // The tag check keeps a second processor from being added when the view is recreated or
        // the activity's fragment manager has restored one. The processor goes into the activity's
        // manager, so it is not tied to this fragment's view.
        if (fragmentManager.findFragmentByTag(ASSISTANT_EVENT_PROCESSOR_TAG) == null) {
            fragmentManager.beginTransaction()
                .add(
                    /* fragment = */ eventProcessorFragmentFactory.create(),
                    /* tag = */ ASSISTANT_EVENT_PROCESSOR_TAG
                )
                .commit()
        }
    }

    companion object {
        private const val ASSISTANT_DIALOG_FRAGMENT_PARAMS_KEY = "ASSISTANT_DIALOG_FRAGMENT_PARAMS"
        private const val ASSISTANT_EVENT_PROCESSOR_TAG =
            "assistant_inner_event_processor_fragment"

        /**
         * Sets no arguments, so onCreateView passes null assistant params to the controller.
         */
        fun create(): AssistantDialogFragment {
            return AssistantDialogFragment()
        }
    }
}
