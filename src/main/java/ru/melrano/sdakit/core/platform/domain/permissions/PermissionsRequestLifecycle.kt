/*
 * Callbacks marking when a permission request starts and stops showing.
 */
package ru.melrano.sdakit.core.platform.domain.permissions

interface PermissionsRequestLifecycle {

    fun onStartRequestPermission()
    fun onStopRequestPermission()
}
