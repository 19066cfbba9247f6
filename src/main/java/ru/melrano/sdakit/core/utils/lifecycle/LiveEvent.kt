/*
 * LiveEvent delivers each value set on it at most once per observer and never replays a held value
 * to a new subscriber. Every observer is wrapped. setValue marks all wrappers pending before
 * dispatching, and a wrapper forwards a value only while pending and then clears the flag.
 */
package ru.melrano.sdakit.core.utils.lifecycle

import androidx.collection.ArraySet
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

internal class LiveEvent<T> : MediatorLiveData<T>() {

    /**
     * Holds the wrappers so that setValue can flag them and removeObserver can map a caller's
     * observer to its wrapper.
     */
    private val observers = ArraySet<ObserverWrapper<in T>>()

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        val observerWrapper = ObserverWrapper(observer)

        observers.add(observerWrapper)
        super.observe(owner, observerWrapper)
    }

    override fun observeForever(observer: Observer<in T>) {
        val observerWrapper = ObserverWrapper(observer)

        observers.add(observerWrapper)
        super.observeForever(observerWrapper)
    }

    override fun removeObserver(observer: Observer<in T>) {

        // Callers pass their own observer, not the wrapper, so the first remove fails and the
        // matching wrapper is looked up. LiveData itself passes the wrapper when an owner is
        // destroyed. If nothing matches, nothing happens.
        if (!observers.remove(observer)) {
            val correspondingWrapper = observers.firstOrNull { it.observer == observer } ?: return
            observers.remove(correspondingWrapper)
            super.removeObserver(correspondingWrapper)
            return
        }

        super.removeObserver(observer)
    }

    override fun setValue(value: T?) {
        // Flagging must come before super.setValue, or the wrappers would drop this value.
        observers.forEach { it.newValue() }
        super.setValue(value)
    }

    private class ObserverWrapper<T>(val observer: Observer<in T>) : Observer<T> {

        /**
         * Starts false so that the value held at subscription time is not replayed.
         */
        private var pending = false

        override fun onChanged(value: T) {
            if (pending) {
                pending = false
                observer.onChanged(value)
            }
        }

        fun newValue() {
            pending = true
        }
    }
}
