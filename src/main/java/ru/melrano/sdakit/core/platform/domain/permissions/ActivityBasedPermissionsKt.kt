/*
 * Activity helpers that wrap ActivityCompat for the permission request flow.
 */
@file:JvmName("ActivityBasedPermissionsKt")

package ru.melrano.sdakit.core.platform.domain.permissions

import android.app.Activity
import androidx.core.app.ActivityCompat

public fun Activity.isPermissionNeverAskAgainSelected(permission: String): Boolean {
    // shouldShowRequestPermissionRationale is also false before any request has been made, so the
    // result is meaningful only after a denial.
    return !ActivityCompat.shouldShowRequestPermissionRationale(this, permission)
}

public fun Activity.requestPermissionList(permissions: List<String>, requestCode: Int) {
    ActivityCompat.requestPermissions(this, permissions.toTypedArray(), requestCode)
}
