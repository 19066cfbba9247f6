/*
 * Hosts an embedded player UI over a dimmed background, positions its container for phone or
 * tablet screens, and gives main-thread controls over the player's root fragment. onViewCreated
 * creates the FragmentController and posts showFragment, which opens the mini or maxi player by
 * page, forwards the event listener, finds the draggable container and installs a pre-draw
 * listener that fades the background as the container moves. Window insets go through
 * updateContainerLayout, which posts applyContainerLayout to set width, margins and gravity.
 * onDestroyView removes the listener and clears the controller.
 */
package ru.selranex.zvuk

import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.FragmentManager
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.pelsadex.playersdk.core.event.IllegalThreadException
import com.pelsadex.playersdk.ui.pkg.RootPlayerFragment
import com.pelsadex.playersdk.ui.screens.FragmentController
import com.pelsadex.playersdk.ui.screens.FragmentEventListener
import ru.selranex.dgismobile.R

class ZvukFragment(page: Page = Page.DEFAULT) : Fragment() {
    // region Variables

    private var rootContainerView: FragmentContainerView? = null
    /**
     * Dim overlay; starts at alpha 0 and is then driven by the pre-draw listener, reaching at most
     * 0.3.
     */
    private var backgroundView: View? = null
    /**
     * Found by resource entry name after the player is shown; if none is found, no dimming
     * listener is installed.
     */
    private var draggableContainer: View? = null
    private var preDrawListener: ViewTreeObserver.OnPreDrawListener? = null
    private var preDrawObserver: ViewTreeObserver? = null

    /**
     * Non-null from onViewCreated until onDestroyView; isInitialized reports exactly this.
     */
    private var fragmentController: FragmentController? = null
    /**
     * Read only when showFragment runs, so a listener set after that is not passed to the
     * controller.
     */
    private var fragmentEventListener: FragmentEventListener? = null

    /**
     * Read once in showFragment: MAXI_PLAYER opens the maxi player, any other value the mini one.
     */
    private var page: Page = page

    // endregion

    // region Overrides

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_zvuk, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        backgroundView = view.findViewById(R.id.zvukFragmentDimBackground)
        backgroundView!!.alpha = 0.0f

        rootContainerView = view.findViewById(R.id.zvukFragmentContainerView)

        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            applyWindowInsets(v, insets)
        }
        // Applied once now with the insets the view already has; if those are null,
        // applyContainerLayout returns unchanged and the inset listener does the work later.
        updateContainerLayout(rootContainerView, ViewCompat.getRootWindowInsets(view))

        try {
            val activity = requireActivity()
            val zvukFragmentContainerView = R.id.zvukFragmentContainerView
            if (activity == null) {
                throw IllegalArgumentException("parameter must not be null")
            }
            if (Looper.myLooper() != Looper.getMainLooper()) {
                throw IllegalThreadException("getZvukSDKUIFragmentController() must be called on the main thread")
            }
            fragmentController = FragmentController(activity, zvukFragmentContainerView)

            // Posted so the player is shown after this view is attached; showFragment rechecks the
            // controller and isAdded since the fragment may be gone by then.
            view.post {
                showFragment()
            }
        } catch (throwable: Throwable) {
            Log.e(TAG, "Exception in onViewCreated: ", throwable)
        }
    }

    override fun onDestroyView() {
        // Removed here because the listener dereferences views with !!. Clearing
        // fragmentController turns isShown, isBackPressed and close into no-ops. It is removed from
        // the observer it was added to: a container detached by now (the player closed) reports a
        // new observer of its own, which never held it.
        preDrawListener?.let { listener ->
            val observer = preDrawObserver?.takeIf { it.isAlive } ?: draggableContainer?.viewTreeObserver
            observer?.removeOnPreDrawListener(listener)
        }
        preDrawListener = null
        preDrawObserver = null
        fragmentController = null
        super.onDestroyView()
    }

    // endregion

    // region Public

    fun setEventListener(listener: FragmentEventListener?) {
        fragmentEventListener = listener
    }

    fun isShown(): Boolean {
        if (isInitialized()) {
            val controller = fragmentController as FragmentController
            if (Looper.myLooper() != Looper.getMainLooper()) {
                throw IllegalThreadException("isShown() must be called on the main thread")
            }
            // The player counts as shown only while a RootPlayerFragment is registered under this
            // tag in the controller's fragment manager.
            if ((controller.fragmentManager as FragmentManager).findFragmentByTag("ZVUK_ROOT_UI_FRAGMENT") is RootPlayerFragment) {
                return true
            }
        }
        return false
    }

    /**
     * Returns true when the back press is taken: an overlay is open, the helper's state equals 2,
     * or a screen is popped. With three screens on the navigator one is popped and true returned;
     * with one screen it returns false.
     */
    fun isBackPressed(): Boolean {
        if (isInitialized()) {
            val controller = fragmentController as FragmentController
            if (Looper.myLooper() != Looper.getMainLooper()) {
                throw IllegalThreadException("onBackPressed() must be called on the main thread")
            }
            val fragment = (controller.fragmentManager as FragmentManager).findFragmentByTag("ZVUK_ROOT_UI_FRAGMENT")
            if (fragment is RootPlayerFragment) {
                if (Looper.myLooper() != Looper.getMainLooper()) {
                    throw IllegalThreadException("onBackPressed() must be called on the main thread")
                }
                if (fragment.isAdded) {
                    if (fragment.overlayCount <= 0) {
                        val helper = fragment.draggableContainerHelper
                        if (helper.state != 2) {
                            val navigator = fragment.navigator
                            val childFragmentManager = fragment.childFragmentManager
                            if (navigator.screens.size <= 1) {
                                return false
                            }
                            navigator.popScreen(childFragmentManager)
                        }
                    }
                    return true
                }
            }
        }
        return false
    }

    fun close() {
        if (isInitialized()) {
            val controller = fragmentController as FragmentController
            if (Looper.myLooper() != Looper.getMainLooper()) {
                throw IllegalThreadException("close() must be called on the main thread")
            }
            controller.eventListener = null
            val fragment = (controller.fragmentManager as FragmentManager).findFragmentByTag("ZVUK_ROOT_UI_FRAGMENT")
            if (fragment is RootPlayerFragment) {
                fragment.close(true)
            }
        }
    }

    // endregion

    // region Private

    private fun isInitialized(): Boolean {
        return fragmentController != null
    }

    /**
     * Truncates toward zero: 8dp at density 2.625 gives 21px, and 360dp at density 3 gives 1080px.
     */
    private fun dpToPx(dp: Float): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            resources.displayMetrics
        ).toInt()
    }

    /**
     * Depth-first, pre-order: a matching child is returned before its own children are searched,
     * and the first match in child order wins.
     */
    private fun findDraggableContainer(viewGroup: ViewGroup): View? {
        for (i in 0 until viewGroup.childCount) {
            val child = viewGroup.getChildAt(i)

            if (child.id != View.NO_ID) {
                try {
                    // Throws for ids that have no resource entry; the error is logged and the
                    // search still goes on into that child's subtree.
                    val idName = child.resources.getResourceEntryName(child.id)
                    if (idName == "zvuk_sdk_ui_root_fragment_draggable_container") {
                        return child
                    }
                } catch (e: Throwable) {
                    Log.e(TAG, "Exception while finding draggable container: ", e)
                }
            }

            if (child is ViewGroup) {
                val found = findDraggableContainer(child)
                if (found != null) {
                    return found
                }
            }
        }

        return null
    }

    private fun setupDraggableContainerPositionTracker() {
        val listener = object : ViewTreeObserver.OnPreDrawListener {
            val rect = Rect()
            override fun onPreDraw(): Boolean {
                draggableContainer!!.getGlobalVisibleRect(rect)
                // Compares the container's top in screen coordinates with the root container's y;
                // equal gives full dim. Otherwise top 500px in a 1000px root gives ratio 0.5 and
                // alpha 0.15.
                val topRatio = if (rect.top.toFloat() == rootContainerView!!.y) {
                    0.0f
                } else {
                    rect.top.toFloat() / rootContainerView!!.height
                }
                backgroundView!!.alpha = 0.3f * (1 - topRatio)
                return true
            }
        }
        // Kept, with the observer it is added to, so onDestroyView can remove it.
        preDrawListener = listener
        preDrawObserver = draggableContainer?.viewTreeObserver
        preDrawObserver?.addOnPreDrawListener(listener)
    }

    private fun applyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        updateContainerLayout(rootContainerView, insets)
        return insets
    }

    private fun updateContainerLayout(
        container: FragmentContainerView?,
        insets: WindowInsetsCompat?
    ) {
        // Posted to the container's queue so the params change after the current pass; a null
        // container does nothing.
        container?.post { applyContainerLayout(container, insets) }
    }

    private fun showFragment() {
        try {
            val controller = fragmentController
            if (controller == null) {
                Log.e(TAG, "Failed to show fragment: FragmentController is null!")
                return
            }

            if (!isAdded) {
                Log.e(TAG, "Failed to show fragment: fragment is not added!")
                return
            }

            when (page) {
                Page.MAXI_PLAYER -> controller.showMaxi()
                else -> controller.showMini()
            }

            controller.setEventListener(fragmentEventListener)

            // Searched after showMaxi or showMini, so the result depends on what those calls have
            // added under the root container by now.
            draggableContainer = findDraggableContainer(rootContainerView!!)
            draggableContainer?.let { setupDraggableContainerPositionTracker() }
        } catch (throwable: Throwable) {
            Log.e(TAG, "Exception while showing fragment: ", throwable)
        }
    }

    private fun applyContainerLayout(
        container: FragmentContainerView,
        insets: WindowInsetsCompat?
    ) {
        // Returns early while the fragment or activity is going away, the container is off-window
        // or no insets exist yet; each later inset dispatch posts it again.
        if (context == null || isDetached || activity == null || activity!!.isFinishing || !container.isAttachedToWindow || container.context == null || insets == null) {
            return
        }

        val params = container.layoutParams as FrameLayout.LayoutParams
        val zvukWidth = 360
        val heightDp = screenHeightDp()
        val widthDp = screenWidthDp()

        // Tablet is chosen by dp size: width 800 always; width 700 with height 840 (ratio 1.2);
        // width 640 with height 600. A 411 by 891 phone gets the full-width layout.
        val isTablet = when {
            widthDp >= 740 -> true
            widthDp >= 680 && heightDp / widthDp <= 1.25f -> true
            widthDp >= 600 && widthDp >= heightDp -> true
            else -> false
        }

        // Системные панели и вырез экрана.
        val systemInsets = insets.getInsets(647)

        // До API 35 используется только верхний отступ.
        val actualInsets = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            // Left, right and bottom are zero here, so the tablet left margin is just 8dp and the
            // bottom margin 0.
            Insets.of(0, systemInsets.top, 0, 0)
        } else {
            systemInsets
        }

        if (isTablet) {
            // A fixed 360dp panel plus the container's horizontal padding, pinned bottom-left, 8dp
            // past the left and top insets.
            params.width = dpToPx(zvukWidth.toFloat()) + container.paddingLeft + container.paddingRight
            params.leftMargin = actualInsets.left + dpToPx(8.0f)
            params.topMargin = actualInsets.top + dpToPx(8.0f)
            params.bottomMargin = actualInsets.bottom
            params.gravity = Gravity.START or Gravity.BOTTOM
        } else {
            // Height minus 72dp picks the top gap: 600dp leaves 528, below 560, so 24dp is used;
            // 800dp leaves 728, so 72dp.
            val smallScreen = (heightDp - 72) < 560
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.leftMargin = 0
            params.topMargin = actualInsets.top + dpToPx(if (smallScreen) 24.0f else 72.0f)
            params.bottomMargin = actualInsets.bottom
            params.gravity = Gravity.BOTTOM
        }
        container.layoutParams = params
    }

    private fun screenHeightDp(): Float {
        val displayMetrics = resources.displayMetrics
        val screenWidth = displayMetrics.heightPixels
        return screenWidth / displayMetrics.density
    }

    private fun screenWidthDp(): Float {
        val displayMetrics = resources.displayMetrics
        val screenWidth = displayMetrics.widthPixels
        return screenWidth / displayMetrics.density
    }

    // endregion

    // region Classes

    enum class Page {
        DEFAULT,
        MAXI_PLAYER,
    }

    companion object {
        private const val TAG = "Grym/ZvukFragment"
        const val FRAGMENT_TAG = "ZvukFragmentContainerView"
    }

    // endregion
}
