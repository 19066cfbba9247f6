/*
 * Watches a lifecycle and, once it is destroyed, stops observing and passes null to the fragment
 * manager's e1 call.
 */
package ru.melrano.sdakit.core.utils.fragment

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

private class LifecycleOnBackStackChangedListener(
    private val lifecycle: Lifecycle,
    private val fragmentManager: FragmentManager
) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            lifecycle.removeObserver(this)
            // This runs after removeObserver, so the observer is already unregistered even if this
            // call throws.
            fragmentManager.e1(null)
        }
    }
}
