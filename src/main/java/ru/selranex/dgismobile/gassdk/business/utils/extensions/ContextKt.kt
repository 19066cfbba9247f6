/*
 * Adds Context helpers that ask the PackageManager whether an intent can be handled or a package
 * is installed, and convert a dimension resource to whole pixels.
 */
package ru.selranex.dgismobile.gassdk.business.utils.extensions

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.annotation.DimenRes

/**
 * Returns true when at least one activity handles the intent with the default category; package
 * visibility rules can hide matches.
 */
@SuppressLint("QueryPermissionsNeeded")
fun Context.isIntentSafe(intent: Intent): Boolean =
    packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isNotEmpty()

fun Context.pxFromDimenRes(@DimenRes resId: Int): Int {
    // Rounds to an integer pixel size, keeping any nonzero dimension at least one pixel.
    return resources.getDimensionPixelSize(resId)
}

fun Context.isPackageInstalled(packageName: String): Boolean {
    return try {
        // Flags 0 ask for no extra details, because only whether the lookup succeeds matters; an
        // unknown package throws NameNotFoundException.
        packageManager.getPackageInfo(packageName, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}
