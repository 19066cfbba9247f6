/*
 * In-memory cache with one BehaviorSubject per permission, so a new observer at once receives the
 * latest state. It has no locking and no DENIED_PERMANENTLY stickiness.
 */
@file:JvmName("PermissionsCacheKt")

package ru.melrano.sdakit.core.platform.domain.permissions

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/** Mocked implementation for tests. */
public fun PermissionsCache.Companion.mocked(): PermissionsCache = object : PermissionsCache {
    val states = mutableMapOf<String, BehaviorSubject<PermissionState>>()

    override fun setPermissionState(permission: String, state: PermissionState, distinct: Boolean) {
        val currentState: PermissionState? = states[permission]?.value
        // A permission that was never set has a null value, which always differs from the new
        // state, so the first set emits even with distinct.
        if (!distinct || currentState != state) {
            states.getOrPut(permission, { BehaviorSubject.create() }).onNext(state)
        }
    }

    override fun observePermissionState(permission: String): Observable<PermissionState> =
        states.getOrPut(permission, { BehaviorSubject.create() })

    override fun getPermissionState(permission: String): PermissionState? = states[permission]?.value
}
