/*
 * Keeps a stack of screen fragments in the child fragment manager of a host fragment. It shows,
 * reorders and closes those screens, and reports whether any are open through a StateFlow and a
 * BehaviorSubject kept in step. attachTo must run before the other operations, because it sets the
 * host, container id, back callback, view decorator and exit transition they rely on. Most stack
 * changes end in invalidateExtendedFragmentLifecycle, which caps lifecycles so that only the top
 * NavigationFragment is resumed and moves flow collection in topFragmentScope to that top
 * fragment. Each closed screen id goes to closeEvents, and emptying the stack resets the requested
 * states, emits collapseEvent and fades the parent overlay to transparent.
 */
package ru.melrano.sdakit.core.navigation.domain

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.Outline
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewOutlineProvider
import android.view.inputmethod.InputMethodManager
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.commitNow
import androidx.lifecycle.Lifecycle
import androidx.transition.Transition
import androidx.transition.TransitionInflater
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import ru.melrano.sdakit.base.core.threading.coroutines.CoroutineDispatchers
import ru.melrano.sdakit.core.di.scopes.ProjectScope
import ru.melrano.sdakit.core.logging.domain.LoggerFactory
import ru.melrano.sdakit.core.navigation.R
import ru.melrano.sdakit.core.navigation.domain.screenstate.ScreenState
import ru.melrano.sdakit.core.utils.collections.markLast
import ru.melrano.sdakit.core.utils.coroutines.singleItemMutableSharedFlow

/**
 * Реализация интерфейса [Navigation].
 */
@ProjectScope
internal class StackedNavigationImpl @Inject constructor(
    loggerFactory: LoggerFactory,
    coroutineDispatchers: CoroutineDispatchers
) : Navigation, NavigationHost {

    private val logger = loggerFactory.get("StackedNavigationImpl")
    /**
     * Null before attachTo and after detach. manager() dereferences it with !!, so every path that
     * reaches manager() needs an attached host.
     */
    private var hostFragment: Fragment? = null

    /**
     * Set only in attachTo. handleBack and removeFragment read it before removing a fragment, so
     * those paths throw if attachTo has not run.
     */
    private lateinit var exitTransition: Transition
    /**
     * Zero means no container. Every path that adds a fragment first checks require(containerId >
     * 0).
     */
    private var containerId: Int = 0
    /**
     * Kept so that detach can unregister the same callbacks object that attachTo registered.
     */
    private var fragmentViewDecorator: FragmentViewDecorator? = null

    /**
     * Scope of the flows collected from the top fragment.
     * Its children are cancelled when the top fragment changes or the stack becomes empty.
     */
    private val topFragmentScope =
        CoroutineScope(context = coroutineDispatchers.ui + SupervisorJob())

    /**
     * Emitted only from onLatestClosed, once the stack has no navigation screens left.
     */
    override val collapseEvent: MutableSharedFlow<Unit> = singleItemMutableSharedFlow()
    /**
     * With an unbounded buffer, tryEmit never fails. A subscriber that falls behind, for example
     * during closeAll, still gets every pending id in order.
     */
    override val closeEvents: MutableSharedFlow<String> = MutableSharedFlow(
        extraBufferCapacity = Int.MAX_VALUE,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    /**
     * Fed by the debounced tinyRequests of the current top fragment, and reset to Undefined when
     * the last screen closes.
     */
    override val requiredTinyState: MutableStateFlow<Navigation.RequiredTinyPanelState> =
        MutableStateFlow(Navigation.RequiredTinyPanelState.Undefined)
    override val requiredScreenState: MutableStateFlow<ScreenState> = MutableStateFlow(ScreenState())

    /**
     * Changed only in onOpenedStateChanged, which always writes this flow and stateObservable
     * together.
     */
    override val state: MutableStateFlow<Navigation.State> = MutableStateFlow(Navigation.State.Closed)
    override val stateObservable: BehaviorSubject<Navigation.State> =
        BehaviorSubject.createDefault(Navigation.State.Closed)

    /**
     * Public apis of [Navigation] interface
     */
    override fun isEmpty(): Boolean {
        // Fragments that are not NavigationFragment are ignored, so a manager that holds only such
        // fragments still counts as empty.
        val curHostFragment = hostFragment
        return curHostFragment == null ||
            curHostFragment.childFragmentManager.fragments.isEmpty() ||
            curHostFragment.childFragmentManager.fragments.none { it is NavigationFragment }
    }

    /**
     * Goes through manager(), so it throws when no host is attached instead of returning null.
     */
    override fun getScreen(id: String): Fragment? = manager().fragments.find { it.tag == id }

    override fun attachTo(fragment: Fragment, containerViewId: Int) {
        logger.d{ "Attached" }
        // The callback has to exist before onOpenedStateChanged below, which writes its isEnabled.
        // It is registered with the host as lifecycle owner, so it goes away with that fragment.
        backPressedDispatcher = createBackPressedDispatcher()
        fragment.requireActivity()
            .onBackPressedDispatcher
            .addCallback(fragment, backPressedDispatcher)
        hostFragment = fragment
        containerId = containerViewId

        val fragmentViewDecorator = FragmentViewDecorator(
            topCornersRadius = fragment.resources.getDimension(topCornersRadiusResId)
        )
        // Passing false for recursive means only the host's direct child fragments get decorated.
        // The next line handles the views that already exist, because the callback only fires for
        // views created later.
        manager().registerFragmentLifecycleCallbacks(fragmentViewDecorator, false)
        manager().fragments.mapNotNull { it.view }.forEach { fragmentViewDecorator.decorate(it) }
        this.fragmentViewDecorator = fragmentViewDecorator

        exitTransition = TransitionInflater.from(fragment.requireContext()).inflateTransition(
            android.R.transition.slide_bottom
        )
        // The state follows fragments that are already in the manager, for example ones restored
        // with the host, instead of always starting closed.
        onOpenedStateChanged(isNotEmpty())
        initOverlayColor()
        invalidateExtendedFragmentLifecycle()
    }

    override fun detach(fragment: Fragment) {
        logger.d{ "Detached" }
        // Закрываем только если detach пришел от приаттаченного ф-та, иначе игнорим
        if (hostFragment == fragment) {
            logger.d{ "Detach attached fragment" }
            // This disables the back callback and reports Closed. It runs while hostFragment is
            // still set, because the unregister on the next line needs manager().
            onOpenedStateChanged(false)
            fragmentViewDecorator?.let { manager().unregisterFragmentLifecycleCallbacks(it) }
            fragmentViewDecorator = null
            hostFragment = null
            containerId = 0
            // Stops collecting the top fragment's requests, since the fragment manager is no
            // longer tracked.
            topFragmentScope.coroutineContext.cancelChildren()
        }
    }

    override fun getHostFragment(): Fragment =
        checkNotNull(hostFragment) { "Host Fragment is null" }

    /**
     * Returns false when there is no navigation screen. handleOnBackPressed ignores the result,
     * and the callback is disabled while the stack is empty anyway.
     */
    private fun handleBack(): Boolean {
        logger.d{ "Handle back" }
        if (isEmpty()) {
            logger.d{ "Stack is empty" }
            return false
        } else {
            val manager = manager()
            // The last NavigationFragment in the manager's list is the top screen. last cannot
            // fail here because isEmpty has just returned false.
            manager.fragments
                .last { it is NavigationFragment }
                .let { fragment ->
                    return if ((fragment as? BackPressHandler)?.handleBackPress() == true) {
                        logger.d{ "Back handled inside fragment" }
                        true
                    } else {
                        logger.d{ "Pop top fragment" }
                        require(containerId > 0)
                        // The fragment slides out to the bottom as it is removed.
                        fragment.exitTransition = exitTransition
                        // The tag is read before the removal, which clears it.
                        val closedTag = fragment.tag
                        // commitNow removes the fragment synchronously, so the lifecycle
                        // recalculation and the emptiness checks that follow already see it gone.
                        manager.commitNow { remove(fragment) }
                        invalidateExtendedFragmentLifecycle()
                        closedTag?.let { onClosed(it) }
                        onOpenedStateChanged(isNotEmpty())
                        if (isEmpty()) {
                            onLatestClosed()
                        }
                        true
                    }
                }
        }
    }

    /**
     * Example: with stack [A, B] and a request for B that has no removeScreenId, targetFragment is
     * B and moveFragmentToTop finds B already on top, so only B's arguments change. A request for
     * C instead creates C and adds it with the bottom-to-top animation, giving [A, B, C].
     */
    override fun showScreen(request: Navigation.NavigationRequest) {
        hostFragment ?: run {
            logger.e{ "Attempt to show screen $request, when hostFragment is null" }
            return
        }
        logger.d{ "Show screen screenId = ${request.screenId}, replacedScreenId = ${request.replacedScreenId}, removeScreenId = ${request.removeScreenId}" }

        // The state turns to Opened before any fragment is found, moved or created.
        onOpenedStateChanged(true)

        val manager = manager()

        val screenId = request.screenId
        val targetFragment = manager.fragments.find { it.tag == screenId }
        val replacedFragment = request.replacedScreenId?.let { replacedScreenId ->
            manager.fragments.find { it.tag == replacedScreenId }
        }

        require(containerId > 0)
        // The lookups above run before this removal. When removeScreenId matches a fragment, both
        // "already exist" branches are skipped, and a fresh fragment is always created, added
        // without the enter animation in place of the target and replaced ones still there.
        val needReplaceFragment = removeFragment(request.removeScreenId)

        if (targetFragment != null && !needReplaceFragment) {
            logger.d{ "Fragment already exist" }
            moveFragmentToTop(
                fragment = targetFragment,
                currentScreenId = screenId,
                newArguments = request.params.args,
                newScreenId = screenId,
                replacedFragment = replacedFragment
            )
        } else if (replacedFragment != null && !needReplaceFragment) {
            logger.d{ "Replaced Fragment already exist" }
            moveFragmentToTop(
                fragment = replacedFragment,
                currentScreenId = request.replacedScreenId!!,
                newArguments = request.params.args,
                newScreenId = screenId,
                replacedFragment = null
            )
        } else {
            logger.d{ "Create new fragment" }
            val newFragment = request.screenFactory.createScreen(request.params)
            manager.commitNow {
                if (!needReplaceFragment) {
                    // When removeScreenId matched a fragment, the new fragment appears without the
                    // enter animation.
                    setCustomAnimations(R.anim.sdakit_navigation_from_bottom_to_top, 0)
                }
                // The isAdded filter skips fragments that removeFragment has already removed,
                // since both lookups ran before that removal.
                listOfNotNull(targetFragment, replacedFragment).filter { it.isAdded }.forEach { remove(it) }
                add(containerId, newFragment, screenId)
            }
            invalidateExtendedFragmentLifecycle()
        }
        // Fades the parent's background to the overlay color unless it already has that color.
        showOverlay()
    }

    /**
     * The screen is moved to the top with its current arguments, or with an empty Bundle when it
     * has none. Nothing is created when the id is unknown.
     */
    override fun showExistedScreen(id: String) {
        hostFragment ?: run {
            logger.e{ "Attempt to show screen with id = $id, when hostFragment is null" }
            return
        }

        logger.d{ "Show screen with id = $id" }

        val targetFragment = manager().fragments.find { it.tag == id }
            ?: run {
                logger.e{ "Screen with id = $id not existed" }
                return
            }
        onOpenedStateChanged(true)

        require(containerId > 0)

        moveFragmentToTop(
            fragment = targetFragment,
            currentScreenId = id,
            newArguments = targetFragment.arguments ?: Bundle(),
            newScreenId = id,
            replacedFragment = null
        )

        showOverlay()
    }

    /**
     * The id is sent to closeEvents even when no fragment had that tag. The lifecycle and open
     * state are still recalculated in that case.
     */
    override fun closeScreen(id: String) {
        logger.d{ "Close screen $id" }
        if (isEmpty()) {
            return
        }
        removeFragment(id)
        invalidateExtendedFragmentLifecycle()
        onOpenedStateChanged(isNotEmpty())
        onClosed(id)
        if (isEmpty()) {
            onLatestClosed()
        }
    }

    /**
     * Does nothing when no host is attached or when no navigation screen has a tag.
     */
    override fun closeTopScreen() {
        // The screen on top of the stack is the last navigation fragment of the host.
        hostFragment ?: return
        manager().fragments
            .lastOrNull { it is NavigationFragment }
            ?.tag
            ?.let { closeScreen(it) }
    }

    override fun destroy() {
        // detach also cancels the top-fragment scope, but only when a host is attached. The next
        // line covers the case where none is.
        hostFragment?.let { detach(it) }
        topFragmentScope.coroutineContext.cancelChildren()
    }

    /**
     * Removes every child fragment, navigation or not, and sends each tagged one to closeEvents.
     * allowStateLoss lets the commit run after the host's state has been saved.
     */
    override fun closeAll() {
        logger.d{ "Close all" }
        hostFragment ?: run {
            logger.e {"Attempt to closeAll when hostFragment is null"}
            return
        }
        manager().run {
            commitNow(allowStateLoss = true) {
                fragments.forEach {
                    remove(it)
                    // The id is emitted while the transaction is still being built, before
                    // commitNow performs the removal.
                    it.tag?.let { onClosed(it) }
                }
            }
        }
        onOpenedStateChanged(false)
        onLatestClosed()
    }

    /**
     * Example: with stack [A, B, C], showing A finds C on top. A's arguments are passed through
     * markForRetain, then A is removed and added back with the enter animation, giving [B, C, A].
     * In every branch the fragment then receives the new arguments through onNewArguments.
     */
    private fun moveFragmentToTop(
        fragment: Fragment,
        currentScreenId: String,
        newArguments: Bundle,
        newScreenId: String,
        replacedFragment: Fragment?
    ) {
        val manager = manager()

        // The replaced fragment is removed before the top fragment is looked up. It therefore
        // cannot be chosen as the top, and the fragment it covered may become the top.
        replacedFragment?.let { manager.commitNow { remove(it) } }
        // When the fragment is already on top under the same id, this assignment and the
        // onNewArguments call are the only changes made.
        fragment.arguments = newArguments
        manager.fragments
            .last { it is NavigationFragment }
            .let { topFragment ->
                if (topFragment.tag == currentScreenId) {
                    logger.d{ "Fragment already exist on the top" }
                    // A fragment's tag can only change by removing it and adding it again. That is
                    // why there are two separate synchronous commits, and why the arguments are
                    // marked before the removal.
                    if (currentScreenId != newScreenId) {
                        fragment.arguments = NavigationFragment.markForRetain(newArguments)
                        manager.commitNow { remove(fragment) }
                        manager.commitNow { add(containerId, fragment, newScreenId) }
                    }
                    // Without a replaced fragment the top has not changed, so the lifecycle is not
                    // recalculated.
                    replacedFragment?.let { invalidateExtendedFragmentLifecycle() }
                } else {
                    logger.d{ "Fragment already exist in the middle" }
                    fragment.arguments = NavigationFragment.markForRetain(newArguments)
                    manager.commitNow { remove(fragment) }
                    manager.commitNow {
                        setCustomAnimations(R.anim.sdakit_navigation_from_bottom_to_top, 0)
                        add(containerId, fragment, newScreenId)
                    }
                    invalidateExtendedFragmentLifecycle()
                }
                (fragment as? NavigationFragment)?.onNewArguments(newArguments)
            }
    }

    /**
     * Private functions
     */
    private fun isNotEmpty(): Boolean = !isEmpty()

    /**
     * Throws NullPointerException when no host is attached.
     */
    private fun manager(): FragmentManager = hostFragment!!.childFragmentManager

    /**
     * Returns true only when screenId is not null and a fragment with that tag was found and
     * removed. A null id or an unknown id returns false and changes nothing.
     */
    private fun removeFragment(screenId: String?): Boolean {
        val fragmentManager = manager()
        return screenId
            ?.let { fragmentManager.fragments.find { it.tag == screenId } }
            ?.also { fragment ->
                fragment.exitTransition = exitTransition
                fragmentManager.commitNow { remove(fragment) }
            } != null
    }

    /**
     * Holds the sentinel until initOverlayColor succeeds. That needs the host's view, so an
     * attachTo that runs before the view exists leaves it unset.
     */
    private var overlayColor = NOT_DEFINED_OVERLAY_COLOR

    private fun initOverlayColor() {
        if (overlayColor == NOT_DEFINED_OVERLAY_COLOR) {
            hostFragment
                ?.view
                ?.context
                ?.let { context ->
                    overlayColor = ContextCompat.getColor(
                        context, R.color.colorOverlay
                    )
                }
        }
    }

    private val colorEvaluator = ArgbEvaluator()

    /**
     * Animates the background over OVERLAY_DELAY_MSEC, with ArgbEvaluator interpolating each ARGB
     * channel and the result set on every frame.
     */
    private fun changeBackgroundColor(view: View, fromColor: Int, toColor: Int) {
        ValueAnimator.ofObject(colorEvaluator, fromColor, toColor).apply {
            addUpdateListener { animator ->
                view.setBackgroundColor(animator.animatedValue as Int)
            }
            duration = OVERLAY_DELAY_MSEC
            start()
        }
    }

    /**
     * A null background or one that is not a ColorDrawable yields the sentinel, since null is not
     * a ColorDrawable.
     */
    private fun getCurrentOverlayColor(view: View): Int =
        view.background.let { background ->
            if (background is ColorDrawable)
                background.color
            else
                NOT_DEFINED_OVERLAY_COLOR
        }

    /**
     * Works on the view of the host's parent fragment. The animation always starts from 0, which
     * is transparent, not from the current color.
     */
    private fun showOverlay() {
        hostFragment
            ?.parentFragment
            ?.view
            ?.let { view ->
                getCurrentOverlayColor(view)
                    .takeIf { it != overlayColor }
                    ?.let { changeBackgroundColor(view, 0, overlayColor) }
            }
    }

    private fun onOpenedStateChanged(opened: Boolean) {
        // While the stack is empty, system back passes to other callbacks instead of this one.
        backPressedDispatcher.isEnabled = opened
        if (opened) {
            state.value = Navigation.State.Opened
            stateObservable.onNext(Navigation.State.Opened)
        } else {
            state.value = Navigation.State.Closed
            stateObservable.onNext(Navigation.State.Closed)
        }
    }

    /**
     * This function calls when closed latest [NavigationFragment]
     */
    private fun onLatestClosed() {
        hideKeyboard()
        // Stops collecting from the former top fragment, so the resets on the next lines are not
        // overwritten by a late request.
        topFragmentScope.coroutineContext.cancelChildren()
        requiredTinyState.value = Navigation.RequiredTinyPanelState.Undefined
        requiredScreenState.value = ScreenState()

        collapseEvent.tryEmit(Unit)

        // When the background is not a ColorDrawable, the fade starts from overlayColor.
        val parentFragment = hostFragment?.parentFragment ?: return
        parentFragment.view?.let { view ->
            val currentOverlayColor = getCurrentOverlayColor(view)
            changeBackgroundColor(
                view,
                if (currentOverlayColor != NOT_DEFINED_OVERLAY_COLOR)
                    currentOverlayColor
                else
                    overlayColor,
                Color.TRANSPARENT
            )
        }
    }

    private fun hideKeyboard() {
        val view = hostFragment?.activity?.window?.decorView
        view?.let {
            // A missing activity, window or input method service leads to no call and no error.
            val inputMethodManager = hostFragment?.activity?.getSystemService(
                Context.INPUT_METHOD_SERVICE
            ) as? InputMethodManager
            inputMethodManager?.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    private fun onClosed(id: String) {
        // With an unbounded buffer this emit does not fail, so no closed id is lost.
        closeEvents.tryEmit(id)
    }

    /**
     * Invalidate Lifecycle of all [NavigationFragment]
     * Computes lifecycle for all [NavigationFragment] - if [NavigationFragment] is last its state must be "resumed" else its state must be "started"
     */
    private fun invalidateExtendedFragmentLifecycle() {
        // Example: with [A, B, C], A and B are capped at STARTED and C at RESUMED. The flag from
        // markLast selects RESUMED only for the final fragment.
        val fragments = manager().fragments.filterIsInstance<NavigationFragment>()
        manager().commitNow {
            fragments.markLast()
                .forEach { (last, fragment) ->
                    setMaxLifecycle(
                        fragment as Fragment, if (last) Lifecycle.State.RESUMED else Lifecycle.State.STARTED
                    )
                }
        }
        // Runs after every recalculation, even when the top fragment is the same, and that
        // restarts its subscriptions.
        fragments.lastOrNull()
            ?.let { onTopFragmentChanged(fragment = it) }
    }

    private fun onTopFragmentChanged(fragment: NavigationFragment) {
        // Only the new top fragment's requests may drive the shared state.
        topFragmentScope.coroutineContext.cancelChildren()
        fragment.tinyRequests
            .map {
                when (it) {
                    NavigationFragment.TinyRequest.Show -> Navigation.RequiredTinyPanelState.Shown
                    NavigationFragment.TinyRequest.Hide -> Navigation.RequiredTinyPanelState.Hidden
                }
            }
            .onStart { emit(Navigation.RequiredTinyPanelState.Undefined) }
            .debounce(50)
            .onEach(requiredTinyState::emit)
            .launchIn(topFragmentScope)

        fragment.screenStateRequests
            .debounce(50)
            .onEach(requiredScreenState::emit)
            .launchIn(topFragmentScope)
    }

    /**
     * onOpenedStateChanged writes isEnabled, so it must not run before attachTo has created this
     * callback.
     */
    private lateinit var backPressedDispatcher: OnBackPressedCallback

    private fun createBackPressedDispatcher(): OnBackPressedCallback =
        object : OnBackPressedCallback(false) {

            override fun handleOnBackPressed() {
                handleBack()
            }
        }

    /**
     * The outline reaches topCornersRadius below the view's bottom edge. With clipToOutline, only
     * the top two corners show as rounded.
     */
    private class FragmentViewDecorator(
        private val topCornersRadius: Float
    ) : FragmentManager.FragmentLifecycleCallbacks() {

        fun decorate(view: View) {
            view.clipToOutline = true
            view.outlineProvider = object : ViewOutlineProvider() {

                override fun getOutline(view: View, outline: Outline) {
                    outline.setRoundRect(
                        0,
                        0,
                        view.width,
                        view.height + topCornersRadius.toInt(),
                        topCornersRadius
                    )
                }
            }
        }

        override fun onFragmentViewCreated(
            fm: FragmentManager,
            f: Fragment,
            v: View,
            savedInstanceState: Bundle?
        ) {
            decorate(v)
        }
    }

    private companion object {
        private const val OVERLAY_DELAY_MSEC = 300L
        /**
         * -1 is the ARGB int of opaque white, so a white background is read as undefined by
         * getCurrentOverlayColor.
         */
        private const val NOT_DEFINED_OVERLAY_COLOR = -1 // Colors.BLACK == -16777216 !!!
    }

    /**
     * The design-system dimension read in attachTo as the corner radius for FragmentViewDecorator.
     */
    private val topCornersRadiusResId = ru.melrano.sdakit.designsystem.R.dimen.evlatix_spacer_12x
}
