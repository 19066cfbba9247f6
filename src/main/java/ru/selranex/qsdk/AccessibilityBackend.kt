/*
 * Exposes a tree of accessibility nodes owned by native code to Android accessibility services
 * through one invisible full-screen overlay view. A virtual node provider on that overlay asks
 * native code for each node's contents and bounds, shifts the bounds onto the screen, and passes
 * actions from services back to native code by node id. The notify methods go the other way:
 * native code reports clicks, focus, scrolling, text edits and content changes, and each report
 * becomes an AccessibilityEvent. The overlay is created when accessibility turns on and removed
 * when it turns off. The focused and hovered node ids are kept here, and every native call carries
 * the stored native pointer.
 */
package ru.selranex.qsdk

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityEvent.TYPE_ANNOUNCEMENT
import android.view.accessibility.AccessibilityEvent.TYPE_ASSIST_READING_CONTEXT
import android.view.accessibility.AccessibilityEvent.TYPE_GESTURE_DETECTION_END
import android.view.accessibility.AccessibilityEvent.TYPE_GESTURE_DETECTION_START
import android.view.accessibility.AccessibilityEvent.TYPE_NOTIFICATION_STATE_CHANGED
import android.view.accessibility.AccessibilityEvent.TYPE_SPEECH_STATE_CHANGE
import android.view.accessibility.AccessibilityEvent.TYPE_TOUCH_EXPLORATION_GESTURE_END
import android.view.accessibility.AccessibilityEvent.TYPE_TOUCH_EXPLORATION_GESTURE_START
import android.view.accessibility.AccessibilityEvent.TYPE_TOUCH_INTERACTION_END
import android.view.accessibility.AccessibilityEvent.TYPE_TOUCH_INTERACTION_START
import android.view.accessibility.AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED
import android.view.accessibility.AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUS_CLEARED
import android.view.accessibility.AccessibilityEvent.TYPE_VIEW_CLICKED
import android.view.accessibility.AccessibilityEvent.TYPE_VIEW_CONTEXT_CLICKED
import android.view.accessibility.AccessibilityEvent.TYPE_VIEW_FOCUSED
import android.view.accessibility.AccessibilityEvent.TYPE_VIEW_HOVER_ENTER
import android.view.accessibility.AccessibilityEvent.TYPE_VIEW_HOVER_EXIT
import android.view.accessibility.AccessibilityEvent.TYPE_VIEW_LONG_CLICKED
import android.view.accessibility.AccessibilityEvent.TYPE_VIEW_SCROLLED
import android.view.accessibility.AccessibilityEvent.TYPE_VIEW_SELECTED
import android.view.accessibility.AccessibilityEvent.TYPE_VIEW_TARGETED_BY_SCROLL
import android.view.accessibility.AccessibilityEvent.TYPE_VIEW_TEXT_CHANGED
import android.view.accessibility.AccessibilityEvent.TYPE_VIEW_TEXT_SELECTION_CHANGED
import android.view.accessibility.AccessibilityEvent.TYPE_VIEW_TEXT_TRAVERSED_AT_MOVEMENT_GRANULARITY
import android.view.accessibility.AccessibilityEvent.TYPE_WINDOWS_CHANGED
import android.view.accessibility.AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED
import android.view.accessibility.AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED
import android.view.accessibility.AccessibilityManager
import android.view.accessibility.AccessibilityNodeInfo
import android.view.accessibility.AccessibilityNodeProvider

import org.qtproject.qt.android.QtNative

import ru.selranex.dgismobile.GrymActivityDelegate
import ru.selranex.logging.Log

/**
 * Holds the native pointer given at construction and passes it to every external call.
 * Construction registers for accessibility on/off changes; cppDestroyed unregisters and zeroes the
 * pointer.
 */
class AccessibilityBackend(nativePtr: Long) {

    /**
     * Installed on the overlay so the framework takes the overlay's node tree from the virtual
     * provider and not from the plain view.
     */
    inner class MyAccessibilityDelegate : View.AccessibilityDelegate() {
        override fun getAccessibilityNodeProvider(host: View): AccessibilityNodeProvider? {
            // The provider field is set in init; if init failed it is still null, and the overlay
            // then has no virtual nodes.
            return accessibilityNodeProvider
        }
    }

    /**
     * Serves the virtual tree. Id -1 (View.NO_ID, the framework's host id) stands for the overlay
     * itself; any other id is a native node id.
     */
    inner class MyAccessibilityNodeProvider : AccessibilityNodeProvider() {
        /**
         * The host id builds the root node from the overlay, which links to the native root. Every
         * other id is filled in by native code.
         */
        override fun createAccessibilityNodeInfo(nodeId: Int): AccessibilityNodeInfo? {
            if (nodeId == View.NO_ID) {
                return createAccessibilityNode()
            }
            return createAccessibilityNode(nodeId)
        }

        /**
         * Dispatches an action from an accessibility service. Focus and clear-focus are handled
         * here, because the focus state lives in this class. Click, scroll, show-on-screen,
         * traversal, clipboard and selection go to native code, and the native result is returned.
         * Any other action returns false.
         */
        override fun performAction(nodeId: Int, action: Int, arguments: Bundle?): Boolean {
            Log.d("Grym/Accessibility", "AccessibilityNodeProvider.performAction: $nodeId ${formatAction(action)}")
            // Actions on the host go to the overlay's own View handling. Without an overlay they
            // fail.
            if (nodeId == View.NO_ID) {
                val view = accessibilityOverlay
                if (view != null) {
                    return view.performAccessibilityAction(action, arguments)
                }
                return false
            } else {
                // Only the new id is stored, and the focused event is raised through the overlay's
                // parent. If the service then asks for node info, createAccessibilityNode marks
                // this id as focused.
                if (action == AccessibilityNodeInfo.AccessibilityAction.ACTION_ACCESSIBILITY_FOCUS.id) {
                    if (focusedNodeId != nodeId) {
                        focusedNodeId = nodeId
                    }
                    val view = accessibilityOverlay
                    if (view != null) {
                        val event = AccessibilityEvent.obtain()
                        event.eventType = TYPE_VIEW_ACCESSIBILITY_FOCUSED
                        event.packageName = view.context.packageName
                        event.setSource(view, nodeId)
                        sendAccessibilityEvent(nodeId, view, event)
                    }
                    // Reports success even when there is no overlay to send the event through,
                    // because the focus id has already been stored.
                    return true
                } else if (action == AccessibilityNodeInfo.AccessibilityAction.ACTION_CLEAR_ACCESSIBILITY_FOCUS.id) {
                    // The stored id is reset only if it matches. Clearing node 5 while node 7
                    // holds focus leaves 7 focused, but a cleared event for 5 is still sent.
                    if (focusedNodeId == nodeId) {
                        focusedNodeId = INVALID_NODE_ID
                    }
                    val view = accessibilityOverlay
                    if (view != null) {
                        val event = AccessibilityEvent.obtain()
                        event.eventType = TYPE_VIEW_ACCESSIBILITY_FOCUS_CLEARED
                        event.packageName = view.context.packageName
                        event.setSource(view, nodeId)
                        sendAccessibilityEvent(nodeId, view, event)
                    }
                    return true
                } else if (action == AccessibilityNodeInfo.AccessibilityAction.ACTION_CLICK.id) {
                    return performClickAction(nativePtr, nodeId)
                } else if (action == AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_BACKWARD.id) {
                    return performScrollBackwardAction(nativePtr, nodeId)
                } else if (action == AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_FORWARD.id) {
                    return performScrollForwardAction(nativePtr, nodeId)
                } else if (action == AccessibilityNodeInfo.AccessibilityAction.ACTION_SHOW_ON_SCREEN.id) {
                    return performShowOnScreenAction(nativePtr, nodeId)
                } else if (action == AccessibilityNodeInfo.AccessibilityAction.ACTION_NEXT_AT_MOVEMENT_GRANULARITY.id) {
                    // Bundle.getBoolean and getInt give false and 0 for a missing key, so these
                    // elvis defaults (false, character granularity) apply only when the whole
                    // bundle is null.
                    val extendSelection =
                        arguments?.getBoolean(AccessibilityNodeInfo.ACTION_ARGUMENT_EXTEND_SELECTION_BOOLEAN)
                            ?: false
                    val movementGranularity =
                        arguments?.getInt(AccessibilityNodeInfo.ACTION_ARGUMENT_MOVEMENT_GRANULARITY_INT)
                            ?: AccessibilityNodeInfo.MOVEMENT_GRANULARITY_CHARACTER
                    return performTraverseForwardAction(nativePtr, nodeId, extendSelection, movementGranularity)
                } else if (action == AccessibilityNodeInfo.AccessibilityAction.ACTION_PREVIOUS_AT_MOVEMENT_GRANULARITY.id) {
                    val extendSelection =
                        arguments?.getBoolean(AccessibilityNodeInfo.ACTION_ARGUMENT_EXTEND_SELECTION_BOOLEAN)
                            ?: false
                    val movementGranularity =
                        arguments?.getInt(AccessibilityNodeInfo.ACTION_ARGUMENT_MOVEMENT_GRANULARITY_INT)
                            ?: AccessibilityNodeInfo.MOVEMENT_GRANULARITY_CHARACTER
                    return performTraverseBackwardAction(nativePtr, nodeId, extendSelection, movementGranularity)
                } else if (action == AccessibilityNodeInfo.AccessibilityAction.ACTION_CUT.id) {
                    return performClipboardCutAction(nativePtr, nodeId)
                } else if (action == AccessibilityNodeInfo.AccessibilityAction.ACTION_COPY.id) {
                    return performClipboardCopyAction(nativePtr, nodeId)
                } else if (action == AccessibilityNodeInfo.AccessibilityAction.ACTION_PASTE.id) {
                    return performClipboardPasteAction(nativePtr, nodeId)
                } else if (action == AccessibilityNodeInfo.AccessibilityAction.ACTION_SET_SELECTION.id) {
                    // With no bundle, both ends become -1. With a bundle that lacks a key, that
                    // end is 0. Native code receives either value unchanged.
                    val selectionStart = arguments?.getInt(AccessibilityNodeInfo.ACTION_ARGUMENT_SELECTION_START_INT)
                        ?: -1
                    val selectionEnd = arguments?.getInt(AccessibilityNodeInfo.ACTION_ARGUMENT_SELECTION_END_INT)
                        ?: -1
                    return performSetSelectionAction(nativePtr, nodeId, selectionStart, selectionEnd)
                }
                return false
            }
        }
    }

    /**
     * Keeps the overlay and native code in step with whether any accessibility service is running.
     */
    inner class MyAccessibilityStateChangeListener : AccessibilityManager.AccessibilityStateChangeListener {
        override fun onAccessibilityStateChanged(enabled: Boolean) {
            if (enabled) {
                createAccessibilityOverlay()
            } else {
                removeAccessibilityOverlay()
            }
            // Native code is told only after the overlay exists, or after it is gone. Native
            // notifications sent right after enabling therefore find an overlay to use.
            enableAccessibility(nativePtr, enabled)
        }
    }

    /**
     * Turns touch-exploration hover into hover enter and exit events for native nodes. The native
     * code hit-tests the overlay-local pointer position, truncated to whole pixels.
     */
    inner class MyOnHoverListener : View.OnHoverListener {
        override fun onHover(v: View?, event: MotionEvent?): Boolean {
            val manager = accessibilityManager
            // Without touch exploration, hover is ignored and the hovered id keeps its last value.
            if (manager != null && manager.isTouchExplorationEnabled) {
                val action = event?.action
                if (event != null && action == MotionEvent.ACTION_HOVER_MOVE) {
                    updateHoveredNodeId(getAccessibleNodeId(nativePtr, event.x.toInt(), event.y.toInt()))
                } else if (event != null && action == MotionEvent.ACTION_HOVER_ENTER) {
                    updateHoveredNodeId(getAccessibleNodeId(nativePtr, event.x.toInt(), event.y.toInt()))
                } else if (action != null && action == MotionEvent.ACTION_HOVER_EXIT) {
                    updateHoveredNodeId(INVALID_NODE_ID)
                }
            }
            // Never consumes the event, so the overlay's normal View hover handling still runs.
            return false
        }
    }

    /**
     * Becomes 0 in cppDestroyed. Any later native call, for example from a pending hover or
     * action, then receives 0.
     */
    @Volatile private var nativePtr = nativePtr
    /**
     * Provides the view hierarchy that the overlay is added to and removed from.
     */
    private val activityDelegate: GrymActivityDelegate
    /**
     * Stays null when init fails. All notify methods that need the manager then return without
     * doing anything.
     */
    private var accessibilityManager: AccessibilityManager? = null
    private var accessibilityStateChangeListener: MyAccessibilityStateChangeListener? = null
    private var accessibilityNodeProvider: AccessibilityNodeProvider? = null
    /**
     * Non-null only while accessibility is enabled and the overlay was added. Every event path and
     * node build reads it first and stops if it is null.
     */
    private var accessibilityOverlay: View? = null
    /**
     * Holds the overlay's [left, top] on screen. It stays 0,0 until the root node has been built
     * once. Native screen bounds are overlay-local and get shifted by it: with the overlay at top
     * 72, (10, 20, 110, 60) becomes (10, 92, 110, 132).
     */
    private val accessibilityOverlayOffset = IntArray(2)
    /**
     * The virtual node that holds accessibility focus, or INVALID_NODE_ID. It is volatile because
     * notify methods read it outside the posted runnables.
     */
    @Volatile private var focusedNodeId = INVALID_NODE_ID
    /**
     * The node last entered by touch exploration; updateHoveredNodeId is the only method that
     * changes it besides removal.
     */
    private var hoveredNodeId = INVALID_NODE_ID

    /**
     * Looks up the accessibility manager and registers the state listener. If accessibility is
     * already on, it creates the overlay at once by sending an "enabled" change on the UI thread.
     * A failure is logged, and the fields that were not yet set stay null.
     */
    init {
        // This is outside the try, so a failed cast or lookup here propagates out of the
        // constructor.
        activityDelegate = QtNative.activityDelegate() as GrymActivityDelegate
        try {
            val activity = getActivity() ?: throw IllegalArgumentException("Required value was null.")
            val manager = activity.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
            val provider = MyAccessibilityNodeProvider()
            val listener = MyAccessibilityStateChangeListener()

            // The listener is registered before the fields are stored. If registration throws, no
            // field is set.
            manager.addAccessibilityStateChangeListener(listener)

            accessibilityManager = manager
            accessibilityStateChangeListener = listener
            accessibilityNodeProvider = provider

            // A listener only hears later changes. This call covers a service that was already
            // running when the backend was created.
            if (manager.isEnabled) {
                activity.runOnUiThread {
                    listener.onAccessibilityStateChanged(true)
                }
            }
        } catch (e: Throwable) {
            Log.e("Grym/Accessibility", "AccessibilityBackend.init", e)
        }
    }

    /**
     * Builds the host (root) node. It copies the overlay's class, visibility, package and bounds,
     * and it links the native root as the host's only virtual child. It also records the overlay's
     * screen position for shifting the virtual nodes' bounds.
     */
    private fun createAccessibilityNode(): AccessibilityNodeInfo? {
        try {
            val view = accessibilityOverlay ?: return null
            val node = AccessibilityNodeInfo.obtain(view)
            // A second node is filled by the view's standard initializer, and only the chosen
            // fields are copied onto the returned node.
            val tmpNode = AccessibilityNodeInfo.obtain(view)
            view.onInitializeAccessibilityNodeInfo(tmpNode)

            node.className = tmpNode.className
            // The host itself is not a screen-reader stop, so readers move on to the virtual nodes
            // beneath it.
            node.isScreenReaderFocusable = false
            node.isVisibleToUser = tmpNode.isVisibleToUser
            node.packageName = tmpNode.packageName

            val boundsInParent = Rect()
            tmpNode.getBoundsInParent(boundsInParent)
            node.setBoundsInParent(boundsInParent)

            val boundsInScreen = Rect()
            tmpNode.getBoundsInScreen(boundsInScreen)
            node.setBoundsInScreen(boundsInScreen)

            // Remember where the overlay sits on screen to shift the virtual nodes' bounds.
            accessibilityOverlayOffset[0] = boundsInScreen.left
            accessibilityOverlayOffset[1] = boundsInScreen.top

            // The host points up to the real parent view, which joins the virtual tree to the
            // window's view tree.
            val parent = view.parent
            if (parent != null && parent is View) {
                node.setParent(parent)
            }

            // If native code reports no root (0), the host has no children and services see an
            // empty overlay.
            val rootNodeId = getAccessibleRootId(nativePtr)
            if (rootNodeId != INVALID_NODE_ID) {
                node.addChild(view, rootNodeId)
            }
            return node
        } catch (e: Throwable) {
            Log.e("Grym/Accessibility", "AccessibilityBackend.createAccessibilityNode", e)
            return null
        }
    }

    /**
     * Builds one virtual node. Native code fills its text, actions and bounds; then the screen
     * bounds are shifted and focus state is applied. Returns null when there is no overlay, when
     * native code fails, or when anything throws.
     */
    private fun createAccessibilityNode(nodeId: Int): AccessibilityNodeInfo? {
        try {
            val view = accessibilityOverlay ?: return null
            val node = AccessibilityNodeInfo.obtain(view, nodeId)

            // A false result from native code means the id is unknown to it, and the framework
            // receives null for that id.
            if (!populateAccessibilityNode(nativePtr, nodeId, node, view)) {
                Log.w("Grym/Accessibility", "AccessibilityBackend.createAccessibilityNode: $nodeId failed")
                return null
            }

            // Parent bounds stay as native code filled them; only screen bounds get the screen
            // offset, so the virtual nodes stay consistent with the root's screen bounds.
            val boundsInScreen = Rect()
            node.getBoundsInScreen(boundsInScreen)
            boundsInScreen.offset(accessibilityOverlayOffset[0], accessibilityOverlayOffset[1])
            node.setBoundsInScreen(boundsInScreen)

            // Each node offers only the focus action that toggles its current state. With focus on
            // 7, node 7 is marked focused and offers CLEAR, while node 8 offers FOCUS.
            if (nodeId == focusedNodeId) {
                node.isAccessibilityFocused = true
                node.addAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_CLEAR_ACCESSIBILITY_FOCUS)
            } else {
                node.isAccessibilityFocused = false
                node.addAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_ACCESSIBILITY_FOCUS)
            }
            return node
        } catch (e: Throwable) {
            Log.e("Grym/Accessibility", "AccessibilityBackend.createAccessibilityNode", e)
            return null
        }
    }

    /**
     * Adds an invisible overlay that fills its parent and carries the virtual provider and the
     * hover listener. It does nothing if an overlay already exists: require throws, the exception
     * is logged and the existing view is kept.
     */
    private fun createAccessibilityOverlay() {
        Log.d("Grym/Accessibility", "AccessibilityBackend.createAccessibilityOverlay")
        try {
            require(accessibilityOverlay == null)

            val activity = getActivity() ?: throw IllegalArgumentException("Required value was null.")
            val view = View(activity)
            view.id = View.NO_ID
            view.accessibilityDelegate = MyAccessibilityDelegate()
            view.setOnHoverListener(MyOnHoverListener())

            // Full size, so hover coordinates and host bounds cover the whole area where native
            // nodes are drawn.
            val params = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            activityDelegate.addView(view, -1, params)

            accessibilityOverlay = view
        } catch (e: Throwable) {
            Log.e("Grym/Accessibility", "AccessibilityBackend.createAccessibilityOverlay", e)
        }
    }

    /**
     * Gives log-only names to action ids. An unlisted id is printed as a number.
     */
    private fun formatAction(action: Int): String {
        return when (action) {
            AccessibilityNodeInfo.AccessibilityAction.ACTION_ACCESSIBILITY_FOCUS.id -> "ACCESSIBILITY_FOCUS"
            AccessibilityNodeInfo.AccessibilityAction.ACTION_CLEAR_ACCESSIBILITY_FOCUS.id -> "CLEAR_ACCESSIBILITY_FOCUS"
            AccessibilityNodeInfo.AccessibilityAction.ACTION_CLEAR_FOCUS.id -> "CLEAR_FOCUS"
            AccessibilityNodeInfo.AccessibilityAction.ACTION_CLEAR_SELECTION.id -> "CLEAR_SELECTION"
            AccessibilityNodeInfo.AccessibilityAction.ACTION_CLICK.id -> "CLICK"
            AccessibilityNodeInfo.AccessibilityAction.ACTION_COLLAPSE.id -> "COLLAPSE"
            AccessibilityNodeInfo.AccessibilityAction.ACTION_CONTEXT_CLICK.id -> "CONTEXT_CLICK"
            AccessibilityNodeInfo.AccessibilityAction.ACTION_COPY.id -> "COPY"
            AccessibilityNodeInfo.AccessibilityAction.ACTION_CUT.id -> "CUT"
            AccessibilityNodeInfo.AccessibilityAction.ACTION_DISMISS.id -> "DISMISS"
            AccessibilityNodeInfo.AccessibilityAction.ACTION_EXPAND.id -> "EXPAND"
            AccessibilityNodeInfo.AccessibilityAction.ACTION_FOCUS.id -> "FOCUS"
            AccessibilityNodeInfo.AccessibilityAction.ACTION_HIDE_TOOLTIP.id -> "HIDE_TOOLTIP"
            AccessibilityNodeInfo.AccessibilityAction.ACTION_LONG_CLICK.id -> "LONG_CLICK"
            AccessibilityNodeInfo.AccessibilityAction.ACTION_MOVE_WINDOW.id -> "MOVE_WINDOW"
            AccessibilityNodeInfo.AccessibilityAction.ACTION_NEXT_AT_MOVEMENT_GRANULARITY.id -> "NEXT_AT_MOVEMENT_GRANULARITY"
            AccessibilityNodeInfo.AccessibilityAction.ACTION_NEXT_HTML_ELEMENT.id -> "NEXT_HTML_ELEMENT"
            AccessibilityNodeInfo.AccessibilityAction.ACTION_PASTE.id -> "PASTE"
            AccessibilityNodeInfo.AccessibilityAction.ACTION_PREVIOUS_AT_MOVEMENT_GRANULARITY.id -> "PREVIOUS_AT_MOVEMENT_GRANULARITY"
            AccessibilityNodeInfo.AccessibilityAction.ACTION_PREVIOUS_HTML_ELEMENT.id -> "PREVIOUS_HTML_ELEMENT"
            AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_BACKWARD.id -> "SCROLL_BACKWARD"
            AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_DOWN.id -> "SCROLL_DOWN"
            AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_FORWARD.id -> "SCROLL_FORWARD"
            AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_LEFT.id -> "SCROLL_LEFT"
            AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_RIGHT.id -> "SCROLL_RIGHT"
            AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_TO_POSITION.id -> "SCROLL_TO_POSITION"
            AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_UP.id -> "SCROLL_UP"
            AccessibilityNodeInfo.AccessibilityAction.ACTION_SELECT.id -> "SELECT"
            AccessibilityNodeInfo.AccessibilityAction.ACTION_SET_PROGRESS.id -> "SET_PROGRESS"
            AccessibilityNodeInfo.AccessibilityAction.ACTION_SET_SELECTION.id -> "SET_SELECTION"
            AccessibilityNodeInfo.AccessibilityAction.ACTION_SET_TEXT.id -> "SET_TEXT"
            AccessibilityNodeInfo.AccessibilityAction.ACTION_SHOW_ON_SCREEN.id -> "SHOW_ON_SCREEN"
            AccessibilityNodeInfo.AccessibilityAction.ACTION_SHOW_TOOLTIP.id -> "SHOW_TOOLTIP"
            else -> "Unknown action (${action})"
        }
    }

    /**
     * Gives log-only names to event types in the same way. It is used only in the debug lines of
     * sendAccessibilityEvent.
     */
    private fun formatEvent(event: AccessibilityEvent): String {
        return when (event.eventType) {
            (TYPE_VIEW_CLICKED) -> "VIEW_CLICKED"
            (TYPE_VIEW_LONG_CLICKED) -> "VIEW_LONG_CLICKED"
            (TYPE_VIEW_SELECTED) -> "VIEW_SELECTED"
            (TYPE_VIEW_FOCUSED) -> "VIEW_FOCUSED"
            (TYPE_VIEW_TEXT_CHANGED) -> "VIEW_TEXT_CHANGED"
            (TYPE_WINDOW_STATE_CHANGED) -> "WINDOW_STATE_CHANGED"
            (TYPE_NOTIFICATION_STATE_CHANGED) -> "NOTIFICATION_STATE_CHANGED"
            (TYPE_VIEW_HOVER_ENTER) -> "VIEW_HOVER_ENTER"
            (TYPE_VIEW_HOVER_EXIT) -> "VIEW_HOVER_EXIT"
            (TYPE_TOUCH_EXPLORATION_GESTURE_START) -> "TOUCH_EXPLORATION_GESTURE_START"
            (TYPE_TOUCH_EXPLORATION_GESTURE_END) -> "TOUCH_EXPLORATION_GESTURE_END"
            (TYPE_WINDOW_CONTENT_CHANGED) -> "WINDOW_CONTENT_CHANGED"
            (TYPE_VIEW_SCROLLED) -> "VIEW_SCROLLED"
            (TYPE_VIEW_TEXT_SELECTION_CHANGED) -> "VIEW_TEXT_SELECTION_CHANGED"
            (TYPE_ANNOUNCEMENT) -> "ANNOUNCEMENT"
            (TYPE_VIEW_ACCESSIBILITY_FOCUSED) -> "VIEW_ACCESSIBILITY_FOCUSED"
            (TYPE_VIEW_ACCESSIBILITY_FOCUS_CLEARED) -> "VIEW_ACCESSIBILITY_FOCUS_CLEARED"
            (TYPE_VIEW_TEXT_TRAVERSED_AT_MOVEMENT_GRANULARITY) -> "VIEW_TEXT_TRAVERSED_AT_MOVEMENT_GRANULARITY"
            (TYPE_GESTURE_DETECTION_START) -> "GESTURE_DETECTION_START"
            (TYPE_GESTURE_DETECTION_END) -> "GESTURE_DETECTION_END"
            (TYPE_TOUCH_INTERACTION_START) -> "TOUCH_INTERACTION_START"
            (TYPE_TOUCH_INTERACTION_END) -> "TOUCH_INTERACTION_END"
            (TYPE_WINDOWS_CHANGED) -> "WINDOWS_CHANGED"
            (TYPE_VIEW_CONTEXT_CLICKED) -> "VIEW_CONTEXT_CLICKED"
            (TYPE_ASSIST_READING_CONTEXT) -> "ASSIST_READING_CONTEXT"
            (TYPE_SPEECH_STATE_CHANGE) -> "SPEECH_STATE_CHANGE"
            (TYPE_VIEW_TARGETED_BY_SCROLL) -> "VIEW_TARGETED_BY_SCROLL"
            else -> "Unknown event (${event.eventType})"
        }
    }

    /**
     * Resets focus and hover first, so a later overlay starts with no node marked. No hover-exit
     * or focus-cleared events are sent for them.
     */
    private fun removeAccessibilityOverlay() {
        Log.d("Grym/Accessibility", "AccessibilityBackend.removeAccessibilityOverlay")
        try {
            focusedNodeId = INVALID_NODE_ID
            hoveredNodeId = INVALID_NODE_ID

            val view = accessibilityOverlay
            if (view != null) {
                activityDelegate.removeView(view)
            }

            accessibilityOverlay = null
        } catch (e: Throwable) {
            Log.e("Grym/Accessibility", "AccessibilityBackend.removeAccessibilityOverlay", e)
        }
    }

    /**
     * Sends an event the way a child view would, by asking the overlay's parent to forward it, and
     * then invalidates the overlay. The posted notify paths, the focus actions and hover use this
     * route.
     */
    private fun sendAccessibilityEvent(nodeId: Int, view: View, event: AccessibilityEvent) {
        Log.d("Grym/Accessibility", "AccessibilityBackend.sendAccessibilityEvent: $nodeId ${formatEvent(event)}")
        try {
            val parent = view.parent
            // A detached overlay has no parent, so the event is dropped, while invalidate still
            // runs.
            parent?.requestSendAccessibilityEvent(view, event)

            view.invalidate()
        } catch (e: Throwable) {
            Log.e("Grym/Accessibility", "AccessibilityBackend.sendAccessibilityEvent", e)
        }
    }

    /**
     * Hands the event straight to the manager on the calling thread, bypassing the view hierarchy.
     * The immediate notify methods use this route.
     */
    private fun sendAccessibilityEvent(nodeId: Int, manager: AccessibilityManager, event: AccessibilityEvent) {
        Log.d("Grym/Accessibility", "AccessibilityBackend.sendAccessibilityEvent: $nodeId ${formatEvent(event)}")
        try {
            manager.sendAccessibilityEvent(event)
        } catch (e: Throwable) {
            Log.e("Grym/Accessibility", "AccessibilityBackend.sendAccessibilityEvent", e)
        }
    }

    /**
     * Moves hover from the old node to a new one by sending an exit event and then an enter event.
     * Going from 5 to 7 sends an exit for 5 and an enter for 7. A move to the same id sends
     * nothing. With no overlay, the id is not updated.
     */
    private fun updateHoveredNodeId(nodeId: Int) {
        if (hoveredNodeId != nodeId) {
            val view = accessibilityOverlay
            if (view != null) {
                // The exit is sent before the field changes, so it names the node that was left.
                if (hoveredNodeId != INVALID_NODE_ID) {
                    val event = AccessibilityEvent.obtain()
                    event.eventType = TYPE_VIEW_HOVER_EXIT
                    event.packageName = view.context.packageName
                    event.setSource(view, hoveredNodeId)
                    sendAccessibilityEvent(hoveredNodeId, view, event)
                }

                hoveredNodeId = nodeId

                if (nodeId != INVALID_NODE_ID) {
                    val event = AccessibilityEvent.obtain()
                    event.eventType = TYPE_VIEW_HOVER_ENTER
                    event.packageName = view.context.packageName
                    event.setSource(view, hoveredNodeId)
                    sendAccessibilityEvent(hoveredNodeId, view, event)
                }
            }
        }
    }

    /**
     * Native lookups: the activity, the enable switch, the hit test by overlay-local point, and
     * the root id. An id of 0 means no node.
     */
    external fun getActivity(): Activity?
    external fun enableAccessibility(nativePtr: Long, enable: Boolean)
    external fun getAccessibleNodeId(nativePtr: Long, x: Int, y: Int): Int
    external fun getAccessibleRootId(nativePtr: Long): Int
    /**
     * Native handlers for the actions that performAction forwards. Each returns whether the action
     * was carried out.
     */
    external fun performClickAction(nativePtr: Long, nodeId: Int): Boolean
    external fun performClipboardCopyAction(nativePtr: Long, nodeId: Int): Boolean
    external fun performClipboardCutAction(nativePtr: Long, nodeId: Int): Boolean
    external fun performClipboardPasteAction(nativePtr: Long, nodeId: Int): Boolean
    external fun performScrollBackwardAction(nativePtr: Long, nodeId: Int): Boolean
    external fun performScrollForwardAction(nativePtr: Long, nodeId: Int): Boolean
    external fun performSetSelectionAction(nativePtr: Long, nodeId: Int, selectionStart: Int, selectionEnd: Int): Boolean
    external fun performShowOnScreenAction(nativePtr: Long, nodeId: Int): Boolean
    external fun performTraverseBackwardAction(nativePtr: Long, nodeId: Int, extendSelection: Boolean, movementGranularity: Int): Boolean
    external fun performTraverseForwardAction(nativePtr: Long, nodeId: Int, extendSelection: Boolean, movementGranularity: Int): Boolean
    /**
     * Fills a node for the given id and the host view, and reports whether the id is known. The
     * screen bounds it writes are overlay-local.
     */
    external fun populateAccessibilityNode(nativePtr: Long, nodeId: Int, node: AccessibilityNodeInfo, view: View): Boolean

    /**
     * Stops reacting to accessibility on/off changes and zeroes the pointer. It does not remove
     * the overlay.
     */
    fun cppDestroyed() {
        val listener = accessibilityStateChangeListener
        if (listener != null) {
            accessibilityManager?.removeAccessibilityStateChangeListener(listener)
            accessibilityStateChangeListener = null
        }
        nativePtr = 0L
    }

    fun notifyViewAppeared(nodeId: Int, className: String) {
        Log.v("Grym/Accessibility", "AccessibilityBackend.notifyViewAppeared: $nodeId")
    }

    /**
     * Sends a click event for a node straight away through the manager. It does nothing while
     * accessibility is off.
     */
    fun notifyViewClicked(nodeId: Int, className: String) {
        Log.v("Grym/Accessibility", "AccessibilityBackend.notifyViewClicked: $nodeId")
        val manager = accessibilityManager ?: return
        val view = accessibilityOverlay ?: return
        val event = AccessibilityEvent.obtain()
        event.className = className
        event.eventType = TYPE_VIEW_CLICKED
        event.packageName = view.context.packageName
        event.setSource(view, nodeId)
        sendAccessibilityEvent(nodeId, manager, event)
    }

    /**
     * Posts a content-description change to the overlay's thread. The runnable reads the overlay
     * again, so a removal between posting and running drops the event.
     */
    fun notifyViewDescriptionChanged(nodeId: Int, className: String, description: String) {
        Log.v("Grym/Accessibility", "AccessibilityBackend.notifyViewDescriptionChanged: $nodeId")
        val view = accessibilityOverlay
        if (view != null) {
            view.post(Runnable {
                val overlay = accessibilityOverlay ?: return@Runnable
                val event = AccessibilityEvent.obtain()
                event.className = className
                event.contentChangeTypes = AccessibilityEvent.CONTENT_CHANGE_TYPE_CONTENT_DESCRIPTION
                event.contentDescription = description
                event.eventType = TYPE_WINDOW_CONTENT_CHANGED
                event.packageName = overlay.context.packageName
                event.setSource(overlay, nodeId)
                sendAccessibilityEvent(nodeId, overlay, event)
            })
        }
    }

    fun notifyViewDisappeared(nodeId: Int, className: String) {
        Log.v("Grym/Accessibility", "AccessibilityBackend.notifyViewDisappeared: $nodeId")
        // Only a disappearing node that holds focus produces an event. focusedNodeId is reset
        // here.
        if (nodeId == focusedNodeId) {
            focusedNodeId = INVALID_NODE_ID
            val view = accessibilityOverlay
            if (view != null) {
                view.post(Runnable {
                    val overlay = accessibilityOverlay ?: return@Runnable
                    val event = AccessibilityEvent.obtain()
                    event.className = className
                    event.eventType = TYPE_VIEW_ACCESSIBILITY_FOCUS_CLEARED
                    event.packageName = overlay.context.packageName
                    event.setSource(overlay, nodeId)
                    sendAccessibilityEvent(nodeId, overlay, event)
                })
            }
        }
    }

    /**
     * Sends an input-focus event (not accessibility focus) straight through the manager.
     * focusedNodeId is not changed.
     */
    fun notifyViewFocused(nodeId: Int, className: String) {
        Log.v("Grym/Accessibility", "AccessibilityBackend.notifyViewFocused: $nodeId")
        val manager = accessibilityManager ?: return
        val view = accessibilityOverlay ?: return
        val event = AccessibilityEvent.obtain()
        event.className = className
        event.eventType = TYPE_VIEW_FOCUSED
        event.packageName = view.context.packageName
        event.setSource(view, nodeId)
        sendAccessibilityEvent(nodeId, manager, event)
    }

    /**
     * Posts a subtree content change on the host itself, with no virtual id, so services treat
     * everything under the overlay as changed. The logged id is the overlay's id, -1.
     */
    fun notifyViewInvalidated() {
        Log.v("Grym/Accessibility", "AccessibilityBackend.notifyViewInvalidated")
        val view = accessibilityOverlay
        if (view != null) {
            view.post(Runnable {
                val overlay = accessibilityOverlay ?: return@Runnable
                val event = AccessibilityEvent.obtain()
                event.className = overlay.accessibilityClassName
                event.contentChangeTypes = AccessibilityEvent.CONTENT_CHANGE_TYPE_SUBTREE
                event.eventType = TYPE_WINDOW_CONTENT_CHANGED
                event.packageName = overlay.context.packageName
                event.setSource(overlay)
                sendAccessibilityEvent(overlay.id, overlay, event)
            })
        }
    }

    /**
     * Sends the scroll position and range immediately. The scrollable flag is always set.
     */
    fun notifyViewScrolled(nodeId: Int, className: String, curX: Int, curY: Int, maxX: Int, maxY: Int) {
        Log.v("Grym/Accessibility", "AccessibilityBackend.notifyViewScrolled: $nodeId")
        val manager = accessibilityManager ?: return
        val view = accessibilityOverlay ?: return
        val event = AccessibilityEvent.obtain()
        event.className = className
        event.eventType = TYPE_VIEW_SCROLLED
        event.maxScrollX = maxX
        event.maxScrollY = maxY
        event.packageName = view.context.packageName
        event.isScrollable = true
        event.scrollX = curX
        event.scrollY = curY
        event.setSource(view, nodeId)
        sendAccessibilityEvent(nodeId, manager, event)
        // After a scroll, the focused node gets a content-change event. The runnable uses the
        // captured view and the focusedNodeId read when it was posted.
        val focusedId = focusedNodeId
        if (focusedId != INVALID_NODE_ID) {
            view.post(Runnable {
                val contentEvent = AccessibilityEvent.obtain()
                contentEvent.contentChangeTypes = AccessibilityEvent.CONTENT_CHANGE_TYPE_UNDEFINED
                contentEvent.eventType = TYPE_WINDOW_CONTENT_CHANGED
                contentEvent.packageName = view.context.packageName
                contentEvent.setSource(view, focusedId)
                sendAccessibilityEvent(focusedId, view, contentEvent)
            })
        }
    }

    /**
     * Posts a text-content change that carries both the new and old text. Unlike
     * notifyViewTextEdited, it gives no indices or counts and goes through the overlay's parent.
     */
    fun notifyViewTextChanged(nodeId: Int, className: String, text: String, beforeText: String) {
        Log.v("Grym/Accessibility", "AccessibilityBackend.notifyViewTextChanged: $nodeId")
        val view = accessibilityOverlay ?: return
        view.post(Runnable {
            val overlay = accessibilityOverlay ?: return@Runnable
            val event = AccessibilityEvent.obtain()
            event.text.add(text)
            event.beforeText = beforeText
            event.className = className
            event.contentChangeTypes = AccessibilityEvent.CONTENT_CHANGE_TYPE_TEXT
            event.eventType = TYPE_WINDOW_CONTENT_CHANGED
            event.packageName = overlay.context.packageName
            event.setSource(overlay, nodeId)
            sendAccessibilityEvent(nodeId, overlay, event)
        })
    }

    /**
     * Sends the edit at once, as an index plus added and removed counts. For example, typing "ab"
     * at index 3 gives fromIndex 3, addedCount 2 and removedCount 0.
     */
    fun notifyViewTextEdited(nodeId: Int, className: String, text: String, beforeText: String, fromIndex: Int, addedCount: Int, removedCount: Int) {
        Log.v("Grym/Accessibility", "AccessibilityBackend.notifyViewTextEdited: $nodeId")
        val manager = accessibilityManager ?: return
        val view = accessibilityOverlay ?: return
        val event = AccessibilityEvent.obtain()
        event.text.add(text)
        event.addedCount = addedCount
        event.beforeText = beforeText
        event.className = className
        event.eventType = TYPE_VIEW_TEXT_CHANGED
        event.fromIndex = fromIndex
        event.packageName = view.context.packageName
        event.removedCount = removedCount
        event.setSource(view, nodeId)
        sendAccessibilityEvent(nodeId, manager, event)
    }

    /**
     * Sends the new selection range, with itemCount set to the whole text's length. Selecting 1 to
     * 3 in "hello" gives fromIndex 1, toIndex 3 and itemCount 5.
     */
    fun notifyViewTextSelectionChanged(nodeId: Int, className: String, text: String, fromIndex: Int, toIndex: Int) {
        Log.v("Grym/Accessibility", "AccessibilityBackend.notifyViewTextSelectionChanged: $nodeId")
        val manager = accessibilityManager ?: return
        val view = accessibilityOverlay ?: return
        val event = AccessibilityEvent.obtain()
        event.text.add(text)
        event.className = className
        event.eventType = TYPE_VIEW_TEXT_SELECTION_CHANGED
        event.fromIndex = fromIndex
        event.itemCount = text.length
        event.packageName = view.context.packageName
        event.setSource(view, nodeId)
        event.toIndex = toIndex
        sendAccessibilityEvent(nodeId, manager, event)
    }

    /**
     * Reports a traversal step over the same fields as a selection change; the range is the part
     * of the text passed over.
     */
    fun notifyViewTextTraversed(nodeId: Int, className: String, text: String, fromIndex: Int, toIndex: Int) {
        Log.v("Grym/Accessibility", "AccessibilityBackend.notifyViewTextTraversed: $nodeId")
        val manager = accessibilityManager ?: return
        val view = accessibilityOverlay ?: return
        val event = AccessibilityEvent.obtain()
        event.text.add(text)
        event.className = className
        event.eventType = TYPE_VIEW_TEXT_TRAVERSED_AT_MOVEMENT_GRANULARITY
        event.fromIndex = fromIndex
        event.itemCount = text.length
        event.packageName = view.context.packageName
        event.setSource(view, nodeId)
        event.toIndex = toIndex
        sendAccessibilityEvent(nodeId, manager, event)
    }

    /**
     * Posts an unspecified content change for one node, with the same re-check of the overlay as
     * the other posted notifications.
     */
    fun notifyViewUpdated(nodeId: Int, className: String) {
        Log.v("Grym/Accessibility", "AccessibilityBackend.notifyViewUpdated: $nodeId")
        val view = accessibilityOverlay
        if (view != null) {
            view.post(Runnable {
                val overlay = accessibilityOverlay ?: return@Runnable
                val event = AccessibilityEvent.obtain()
                event.className = className
                event.contentChangeTypes = AccessibilityEvent.CONTENT_CHANGE_TYPE_UNDEFINED
                event.eventType = TYPE_WINDOW_CONTENT_CHANGED
                event.packageName = overlay.context.packageName
                event.setSource(overlay, nodeId)
                sendAccessibilityEvent(nodeId, overlay, event)
            })
        }
    }

    /**
     * Sends a notification-state event styled as a toast, carrying only the text. No source is
     * set, so it belongs to no node. It is dropped while accessibility is off.
     */
    fun postNotification(text: String) {
        Log.v("Grym/Accessibility", "AccessibilityBackend.postNotification")
        val manager = accessibilityManager ?: return
        val view = accessibilityOverlay ?: return
        val event = AccessibilityEvent.obtain()
        event.text.add(text)
        event.className = "android.widget.Toast"
        event.eventType = TYPE_NOTIFICATION_STATE_CHANGED
        event.packageName = view.context.packageName
        sendAccessibilityEvent(View.NO_ID, manager, event)
    }

    companion object {
        /**
         * Zero marks "no node" for the focused and hovered ids and for native root and hit-test
         * results. A native node with id 0 could therefore not be focused, hovered or used as the
         * root.
         */
        private const val INVALID_NODE_ID = 0
    }
}
