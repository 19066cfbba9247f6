/*
 * Extension helpers for fragments: they set arguments, handle back presses, forward an SDK close
 * result to the host activity, resolve resources and collect flows. The back-press helper is tied
 * to viewLifecycleOwner, so it must run only while the fragment has a view. The same holds for the
 * observers when they use the default scope. Those observers collect only while the lifecycle is
 * at least the given state, and restart collection each time it comes back to that state.
 */
package modern.payments.clientBle.presentation.util.extension

import android.graphics.drawable.Drawable
import androidx.activity.OnBackPressedCallback
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import modern.payments.clientBle.CloseSdkOwner
import modern.payments.clientBle.api.SPayState
import modern.payments.clientBle.presentation.util.event.Event

/**
 * Replaces any existing arguments bundle and returns the same fragment for chaining, for example
 * MyFragment().addArguments("id" to 5).
 */
fun <T : Fragment> T.addArguments(vararg args: Pair<String, Any?>): T = apply {
    arguments = bundleOf(*args)
}

/**
 * @param action - вызывается при нажатии кнопки «Назад».
 * @return зарегистрированный колбэк или `null`, если фрагмент не прикреплен к активити
 */
fun Fragment.addOnBackPressedCallback(
    action: () -> Unit,
): OnBackPressedCallback? {
    return activity?.onBackPressedDispatcher?.run {
        // Registered with viewLifecycleOwner, so the callback is removed when the view is
        // destroyed.
        object : OnBackPressedCallback(enabled = true) {
            override fun handleOnBackPressed() {
                action()
            }
        }.also { callback ->
            addCallback(viewLifecycleOwner, callback)
        }
    }
}

/**
 * Does nothing when the fragment is detached or the activity is not a CloseSdkOwner.
 */
fun Fragment.closeSdk(result: SPayState) {
    (activity as? CloseSdkOwner)?.closeSdk(result)
}

fun Fragment.getColor(
    @ColorRes colorId: Int,
): Int {
    return resources.getColor(colorId, null)
}

fun Fragment.getDrawable(
    @DrawableRes drawable: Int,
): Drawable? {
    return resources.getDrawable(drawable, null)
}

fun <T> Fragment.observeData(
    flow: Flow<T>?,
    state: Lifecycle.State = Lifecycle.State.STARTED,
    scope: CoroutineScope = viewLifecycleOwner.lifecycleScope,
    block: (T) -> Unit,
): Job {
    return scope.launch {
        repeatOnLifecycle(state) {
            // With a null flow, the launched job stays alive but collects nothing.
            flow?.collect { data ->
                block(data)
            }
        }
    }
}

fun <T> Fragment.observeEvent(
    flow: Flow<Event<T>>,
    state: Lifecycle.State = Lifecycle.State.STARTED,
    block: (T) -> Unit,
): Job {
    return viewLifecycleOwner.lifecycleScope.launch {
        repeatOnLifecycle(state) {
            flow.collect { event ->
                event.process(block)
            }
        }
    }
}
