/*
 * Requests runtime permissions through an Activity and turns the system's result callback into
 * states stored in the shared PermissionsCache. request asks only for permissions not yet granted.
 * When the provider also implements PermissionsRequestLifecycle, request marks a request as
 * started on it. The activity must forward its result callback to onRequestPermissionsResult,
 * which stores a state for each permission and then marks the request as stopped.
 * updatePermissionState reads the current grant without asking the user.
 */
package ru.melrano.sdakit.core.platform.domain.permissions

import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import ru.melrano.sdakit.core.platform.domain.permissions.PermissionState.DENIED
import ru.melrano.sdakit.core.platform.domain.permissions.PermissionState.DENIED_PERMANENTLY
import ru.melrano.sdakit.core.platform.domain.permissions.PermissionState.GRANTED_BEFORE
import ru.melrano.sdakit.core.platform.domain.permissions.PermissionState.GRANTED_JUST

/**
 * A [Permissions] implementation works with permissions through an [activity].
 *
 * @param activity the activity used to interact with permissions.
 * @param cache the PermissionsCache to store permission states.
 */
public class ActivityBasedPermissions(
    private val activity: Activity,
    private val cache: PermissionsCache,
    private val permissionsRequestStateProvider: PermissionsRequestStateProvider,
) : Permissions {

    override fun isGranted(permission: String): Boolean {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // Results carrying another request code belong to other callers, so they are ignored
        // without touching the cache or the lifecycle.
        if (requestCode != PERMISSIONS_REQUEST_CODE) return

        // An empty result array, as after a cancelled request, marks every listed permission
        // DENIED and skips the never-ask-again check.
        if (grantResults.isNotEmpty()) {
            for (i in grantResults.indices) {
                // Reads permissions by the index of grantResults, so this relies on both arrays
                // lining up.
                val permission = permissions[i]
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    notifyPermissionGranted(permission)
                } else {
                    notifyPermissionDenied(permission)
                }
            }
        } else {
            for (permission in permissions) {
                cache.setPermissionState(permission, DENIED, distinct = false)
            }
        }
        (permissionsRequestStateProvider as? PermissionsRequestLifecycle)?.onStopRequestPermission()
    }

    override fun request(vararg permissions: String) {
        // If every permission is already granted, no dialog is shown, the lifecycle start is not
        // signalled, and no result callback arrives.
        val missing: List<String> = permissions.filter { !activity.isPermissionGranted(it) }

        if (missing.isNotEmpty()) {
            (permissionsRequestStateProvider as? PermissionsRequestLifecycle)?.onStartRequestPermission()
            activity.requestPermissionList(missing, PERMISSIONS_REQUEST_CODE)
        }
    }

    override fun updatePermissionState(permission: String, distinct: Boolean): PermissionState {
        val state = when {
            // GRANTED_BEFORE because this grant was found by a check, not produced by a request.
            activity.isPermissionGranted(permission) -> GRANTED_BEFORE
            else -> DENIED
        }
        cache.setPermissionState(permission, state, distinct)
        return state
    }

    private fun notifyPermissionDenied(permission: String) {
        // This runs only after a denial, so a false rationale flag is read here as "never ask
        // again".
        if (activity.isPermissionNeverAskAgainSelected(permission)) {
            cache.setPermissionState(permission, DENIED_PERMANENTLY, distinct = false)
        } else {
            cache.setPermissionState(permission, DENIED, distinct = false)
        }
    }

    private fun notifyPermissionGranted(permission: String) {
        cache.setPermissionState(permission, GRANTED_JUST, distinct = false)
    }

    public companion object {
        public const val PERMISSIONS_REQUEST_CODE: Int = 42
    }
}
