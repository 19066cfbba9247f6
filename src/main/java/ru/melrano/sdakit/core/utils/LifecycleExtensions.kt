package ru.melrano.sdakit.core.utils

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

/**
 * The method executes the class [LifecycleOwner] the passed method asynchronously
 * if current [Lifecycle.getCurrentState] is less than [Lifecycle.State.CREATED],
 * otherwise it will be executed synchronously in the current thread.
 *
 * @param func - target function.
 */
fun LifecycleOwner.runOrWaitOnCreated(func: () -> Unit) {

    // Both CREATED and any later state pass this check. DESTROYED and INITIALIZED do not.
    if (lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
        func()
    } else {
        val observer = object : DefaultLifecycleObserver {

            override fun onCreate(owner: LifecycleOwner) {
                // The observer removes itself before calling func, so func runs once and the
                // lifecycle keeps no reference to it afterwards.
                lifecycle.removeObserver(this)
                func()
            }
        }
        // If the owner is already DESTROYED, no onCreate follows, so func is never called.
        lifecycle.addObserver(observer)
    }
}

/**
 * The method executes the class [LifecycleOwner] the passed method asynchronously
 * if current [Lifecycle.getCurrentState] is less than [Lifecycle.State.STARTED],
 * otherwise it will be executed synchronously in the current thread.
 *
 * @param func - target function.
 */
fun LifecycleOwner.runOrWaitOnStart(func: () -> Unit) {

    if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
        func()
    } else {
        val observer = object : DefaultLifecycleObserver {

            override fun onStart(owner: LifecycleOwner) {
                // Same self-removal as in runOrWaitOnCreated: func runs on the first onStart only.
                lifecycle.removeObserver(this)
                func()
            }
        }
        lifecycle.addObserver(observer)
    }
}
