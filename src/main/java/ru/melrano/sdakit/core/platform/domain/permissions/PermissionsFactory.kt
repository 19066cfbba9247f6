package ru.melrano.sdakit.core.platform.domain.permissions

import android.app.Activity

/**
 * Builds [Permissions] for an activity, or for the application context when none is given.
 */
public interface PermissionsFactory {
    public fun create(params: Activity?): Permissions
}
