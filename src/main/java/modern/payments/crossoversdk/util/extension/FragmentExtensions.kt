/*
 * Extension helpers for fragments: they attach arguments, collect flows only while the view
 * lifecycle is active, register back-press handlers, watch for and hide the soft keyboard, and
 * convert dp to pixels. The flow collectors use viewLifecycleOwner, so they must be called while
 * the fragment's view exists.
 */
package modern.payments.crossoversdk.util.extension

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlin.math.roundToInt
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import modern.payments.crossoversdk.util.event.Event

/**
 * Returns the same fragment so it can be chained after construction; bundleOf throws for value
 * types a Bundle cannot hold.
 */
fun <T : Fragment> T.addArguments(vararg args: Pair<String, Any>): T {
    return apply { arguments = bundleOf(*args) }
}

fun <T> Fragment.observeData(
    flow: Flow<T>,
    state: Lifecycle.State = Lifecycle.State.STARTED,
    block: suspend (T) -> Unit,
): Job = viewLifecycleOwner.lifecycleScope.launch {
    repeatOnLifecycle(state) { flow.collect { block(it) } }
}

fun <T> Fragment.observeEvent(
    flow: Flow<Event<T>?>,
    state: Lifecycle.State = Lifecycle.State.STARTED,
    block: (T) -> Unit,
): Job = viewLifecycleOwner.lifecycleScope.launch {
    repeatOnLifecycle(state) {
        // The view models hold their last event in a StateFlow that starts empty (null).
        flow.collect { event -> event?.process { block(it) } }
    }
}

fun Fragment.addOnBackPressedCallback(action: () -> Unit): OnBackPressedCallback? {
    // Returns null when the fragment is not attached; otherwise the caller owns the callback and
    // must remove it.
    val activity = activity ?: return null
    val callback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            action()
        }
    }
    // Added without a lifecycle owner, so it stays registered until it is removed.
    activity.onBackPressedDispatcher.addCallback(callback)
    return callback
}

fun Fragment.initKeyboardListener(
    rootView: View,
    onShow: () -> Unit = {},
    onHide: () -> Unit = {},
) {
    rootView.viewTreeObserver.addOnGlobalLayoutListener {
        val rect = Rect()
        rootView.getWindowVisibleDisplayFrame(rect)
        // A visible-frame shrink of more than 300 px is treated as an open keyboard
        val keypadHeight = rootView.height - (rect.bottom - rect.top)
        if (keypadHeight > 300)
            onShow()
        else
            onHide()
    }
}

fun Fragment.hideKeyboard(view: View) {
    (requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
        ?.hideSoftInputFromWindow(view.windowToken, 0)
}

@SuppressLint("ClickableViewAccessibility")
fun Fragment.hideKeyboardOnTapOutside(rootView: View) {
    val activity = requireActivity()
    rootView.setOnTouchListener { _, event ->
        if (event.action == MotionEvent.ACTION_DOWN) {
            val currentFocusView = activity.currentFocus
            if (currentFocusView is EditText) {
                val outRect = Rect()
                currentFocusView.getGlobalVisibleRect(outRect)
                // Raw coordinates are screen-based, matching the global rect.
                if (!outRect.contains(event.rawX.toInt(), event.rawY.toInt())) {
                    hideKeyboard(currentFocusView)
                    currentFocusView.clearFocus()
                }
            }
        }
        // Not consuming the touch lets child views still receive it.
        false
    }
}

fun Fragment.dpToPx(dp: Int): Int {
    return requireContext().dpToPx(dp)
}

fun Context.dpToPx(dp: Int): Int {
    // Example: 480 dpi / 160 × 16 dp = 48 px.
    return (resources.displayMetrics.densityDpi.toFloat() / 160 * dp).roundToInt()
}
