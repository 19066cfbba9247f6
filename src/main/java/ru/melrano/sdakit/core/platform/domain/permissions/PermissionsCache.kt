package ru.melrano.sdakit.core.platform.domain.permissions

import io.reactivex.Observable

/**
 * PermissionsCache allows you to store the permissions states and observe any changes in them.
 * It caches information about permissions states for all permissions of your application.
 */
public interface PermissionsCache {

    /**
     * @param permission to get the current permission state from.
     *
     * @return the value of permission state if it exists.
     * In other case returns `null`.
     */
    public fun getPermissionState(permission: String): PermissionState?

    /**
     * Creates an observable of the given permission state.
     * The states of different permissions are independent.
     *
     * @param permission the permission to observe state changes.
     */
    public fun observePermissionState(permission: String): Observable<PermissionState>

    /**
     * Updates the state for the given permission.
     *
     * @param permission the permission to update state.
     * @param distinct if `true`, observers are not notified when the state has not changed.
     */
    public fun setPermissionState(permission: String, state: PermissionState, distinct: Boolean = false)

    /**
     * Exists so that extensions such as PermissionsCache.mocked() can be called on the interface.
     */
    public companion object
}
