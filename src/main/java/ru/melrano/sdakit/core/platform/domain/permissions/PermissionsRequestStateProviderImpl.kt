/*
 * Tracks whether a permission request is on screen as one in-memory flag: onStartRequestPermission
 * sets it, onStopRequestPermission clears it, and isPermissionRequestVisible reads it.
 */
package ru.melrano.sdakit.core.platform.domain.permissions

import javax.inject.Inject

class PermissionsRequestStateProviderImpl @Inject constructor() :
    PermissionsRequestLifecycle, PermissionsRequestStateProvider {

    private var _isRequested: Boolean = false
    override val isPermissionRequestVisible
        get() = _isRequested

    override fun onStartRequestPermission() {
        _isRequested = true
    }

    override fun onStopRequestPermission() {
        _isRequested = false
    }

}
