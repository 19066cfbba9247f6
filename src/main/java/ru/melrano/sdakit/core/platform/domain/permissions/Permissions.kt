package ru.melrano.sdakit.core.platform.domain.permissions

import androidx.annotation.Keep

/**
 * Provides functionality and state for permission manager which does all the
 * calls related to permission management.
 */
@Keep
interface Permissions {
    /**
     * Requests the given permissions
     */
    fun request(vararg permissions: String)

    /**
     * Updates the state of [permission]
     */
    fun updatePermissionState(permission: String, isGranted: Boolean): PermissionState

    /**
     * Returns a permission state for specific permission. It can return true or false.
     */
    fun isGranted(permission: String): Boolean

    /**
     * Receives a platform permission request result; each grantResults entry belongs to the
     * permission at the same index.
     */
    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray)
}
