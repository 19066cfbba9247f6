/*
 * Keeps the last known state of each permission in a map and publishes changes through one
 * PublishSubject per permission, with all access guarded by one lock. setPermissionState merges
 * the new state and emits what ends up stored. observePermissionState returns a single
 * GRANTED_BEFORE when the injected check reports the permission as granted. Otherwise it returns
 * the subject, which delivers only states set after subscription, not the current one.
 */
package ru.melrano.sdakit.core.platform.domain.permissions

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import ru.melrano.sdakit.core.platform.domain.permissions.PermissionState.DENIED
import ru.melrano.sdakit.core.platform.domain.permissions.PermissionState.DENIED_PERMANENTLY
import ru.melrano.sdakit.core.platform.domain.permissions.PermissionState.GRANTED_BEFORE

/**
 * Thread-safe [PermissionsCache] that keeps permission states in memory
 * and publishes their changes to observers.
 */
public class PermissionsCacheImpl(
    private val isPermissionGranted: (String) -> Boolean,
) : PermissionsCache {

    private val states = hashMapOf<String, PermissionState>()
    private val observables = hashMapOf<String, Subject<PermissionState>>()
    private val lock = Any()

    private fun updateState(permission: String, newState: PermissionState) {
        val currentState = states[permission]
        // DENIED_PERMANENTLY is sticky against DENIED. For example, DENIED_PERMANENTLY followed by
        // DENIED stays DENIED_PERMANENTLY, while either GRANTED state overwrites it. Callers must
        // hold the lock.
        if (newState == DENIED && currentState == DENIED_PERMANENTLY) {
            // A permanently denied permission is not downgraded to DENIED.
        } else {
            states[permission] = newState
        }
    }

    override fun getPermissionState(permission: String): PermissionState? = synchronized(lock) {
        states[permission]
    }

    override fun observePermissionState(permission: String): Observable<PermissionState> = synchronized(lock) {
        // As a side effect, the stored state becomes GRANTED_BEFORE. The returned observable emits
        // once and completes, so later changes are not seen.
        if (isPermissionGranted(permission)) {
            states[permission] = GRANTED_BEFORE
            Observable.just(GRANTED_BEFORE)
        } else {
            observables.getOrPut(permission, { PublishSubject.create() })
        }
    }

    override fun setPermissionState(permission: String, state: PermissionState, distinct: Boolean) {
        synchronized(lock) {
            val currentState: PermissionState? = states[permission]
            updateState(permission, state)
            // This is never null, because updateState either wrote the new state or kept an
            // existing one.
            val newState = requireNotNull(states[permission])

            // With distinct, observers are not notified when the state is unchanged
            if (distinct && currentState == newState) return

            // Emits the stored state, which can differ from the requested one: setting DENIED over
            // DENIED_PERMANENTLY emits DENIED_PERMANENTLY. Subscribers run while the lock is held.
            observables.getOrPut(permission, { PublishSubject.create() }).onNext(newState)
        }
    }
}
