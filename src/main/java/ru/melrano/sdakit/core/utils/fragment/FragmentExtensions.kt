package ru.melrano.sdakit.core.utils.fragment

import android.os.Bundle
import androidx.annotation.MainThread
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope

/**
 * Returns the [FragmentActivity] the fragment is currently associated with.
 *
 * If there is no activity found, then try to find one for parent fragment.
 */
val Fragment.activityOrParentActivity: FragmentActivity?
    get() = activity ?: parentFragment?.activityOrParentActivity

/**
 * Returns whether there is a view associated with this fragment.
 */
val Fragment.viewExists: Boolean
    get() = viewLifecycleOwnerLiveData.value != null &&
        viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)

/**
 * Returns the [Lifecycle] of the fragment's view lifecycle owner, represents the life cycle of the fragment's view.
 */
@get:MainThread
val Fragment.viewLifecycle: Lifecycle
    get() = viewLifecycleOwner.lifecycle

/**
 * Returns the [LifecycleCoroutineScope] tied to the fragment's view lifecycle owner.
 *
 * This scope will be cancelled when the [viewLifecycle] is destroyed.
 */
@get:MainThread
val Fragment.viewLifecycleScope: LifecycleCoroutineScope
    get() = viewLifecycleOwner.lifecycleScope

/**
 * Syntax sugar for initializing parameters on a fragment using
 * arguments, such as:
 *
 * ```
 * val fragment = MyFragment().withArgs {
 *     putString(...)
 *     putInt(...)
 *     ...
 * }
 * ```
 */
fun <T : Fragment> T.withArgs(argsInitializer: Bundle.() -> Unit): T {
    // Assigns a fresh Bundle, so any arguments already set are replaced rather than merged.
    // argsInitializer fills the new Bundle before it is assigned. The same fragment is returned,
    // so the call can be chained after the constructor.
    return this.apply { arguments = Bundle().apply(argsInitializer) }
}
