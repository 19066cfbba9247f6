/*
 * Small helpers for PermissionState and for the context's own runtime permission check.
 */
@file:JvmName("ActivityPermissionsExtKt")

package ru.melrano.sdakit.core.platform.domain.permissions

import android.content.Context
import android.content.pm.PackageManager
import android.os.Process

/** Whether the state is [PermissionState.DENIED_PERMANENTLY]. */
public fun PermissionState.isDeniedPermanently(): Boolean = this == PermissionState.DENIED_PERMANENTLY

public fun Context.isPermissionGranted(permission: String): Boolean {
    // Uses this process's pid and uid, so the answer is about the calling app itself.
    return checkPermission(permission, Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED
}
