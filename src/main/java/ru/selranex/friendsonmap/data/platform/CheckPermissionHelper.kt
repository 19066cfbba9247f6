/*
 * Checks whether the app holds location permissions at runtime, through companion functions that
 * take a Context and ask ContextCompat for each permission.
 */
package ru.selranex.friendsonmap.data.platform

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

class CheckPermissionHelper {
    companion object {
        /**
         * Returns true if either fine or coarse location is granted, so coarse alone is enough.
         */
        fun hasAnyLocationPermissions(context: Context): Boolean {
            return ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED ||
               ContextCompat.checkSelfPermission(
                   context,
                   Manifest.permission.ACCESS_COARSE_LOCATION
               ) == PackageManager.PERMISSION_GRANTED
        }

        /**
         * Returns true only when fine location is granted; coarse alone gives false.
         */
        fun hasPreciseLocation(context: Context): Boolean {
            return ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        }
    }
}
