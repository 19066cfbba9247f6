package ru.melrano.sdakit.core.platform.domain.permissions

import android.app.Activity
import android.content.Context
import javax.inject.Inject
import ru.melrano.sdakit.core.di.platform.AppContext

/**
 * Default factory for creating permission facades to work
 * with permissions using the provided [params].
 *
 * @param context The root context of the application.
 * @param cache The [PermissionsCache] to store information about the permissions state.
 */
public class PermissionsFactoryImpl @Inject constructor(
    @AppContext
    private val context: Context,
    private val cache: PermissionsCache,
    private val permissionsRequestStateProvider: PermissionsRequestStateProvider,
) : PermissionsFactory {

    /**
     * Without an activity, the returned facade cannot request permissions, and delivering a result
     * to it throws.
     */
    override fun create(params: Activity?): Permissions {
        return when (params) {
            null -> ContextBasedPermissions(context, cache)
            else -> ActivityBasedPermissions(params, cache, permissionsRequestStateProvider)
        }
    }
}
