package ru.melrano.sdakit.core.platform.domain.permissions

import android.content.Context
import ru.melrano.sdakit.core.platform.domain.permissions.PermissionState.DENIED
import ru.melrano.sdakit.core.platform.domain.permissions.PermissionState.GRANTED_BEFORE

/**
 * A [Permissions] implementation works with permissions through a [context].
 *
 * @param context the context used to interact with permissions.
 * @param cache the PermissionsCache to store permission states.
 */
public class ContextBasedPermissions(
    private val context: Context,
    private val cache: PermissionsCache,
) : Permissions {

    /**
     * Permissions for a plain context, which cannot show the system request dialog.
     */
    override fun isGranted(permission: String): Boolean {
        return context.isPermissionGranted(permission)
    }

    /**
     * Does nothing, because there is no activity to show the dialog from.
     */
    override fun request(vararg permissions: String) {
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // Throws IllegalStateException. No request is ever started here, so no result should
        // arrive.
        error("ContextBasedPermissions не умеет запрашивать и принимать результат выдачи пермишенов.")
    }

    override fun updatePermissionState(permission: String, distinct: Boolean): PermissionState {
        val state = when {
            // Yields only GRANTED_BEFORE or DENIED, the same as the activity-based version.
            context.isPermissionGranted(permission) -> GRANTED_BEFORE
            else -> DENIED
        }
        cache.setPermissionState(permission, state, distinct)
        return state
    }
}
