/*
 * Supplies the platform objects that need hand-written construction, each cached as a ProjectScope
 * singleton in the component. The notification facade is built from the application context, and
 * the availability data is then derived from it, so Dagger creates the facade first. The
 * permission cache receives a function reference to the context's permission check. The
 * orientation factory builds a new listener for whatever Context is passed to create.
 */
package ru.melrano.sdakit.core.platform.di

import android.content.Context

import dagger.Module
import dagger.Provides

import ru.melrano.sdakit.core.di.platform.AppContext
import ru.melrano.sdakit.core.di.scopes.ProjectScope
import ru.melrano.sdakit.core.platform.data.orientation.PhysicalOrientationListenerImpl
import ru.melrano.sdakit.core.platform.domain.notifications.NotificationManagerFacadeImpl
import ru.melrano.sdakit.core.platform.domain.orientation.PhysicalOrientationListener
import ru.melrano.sdakit.core.platform.domain.orientation.PhysicalOrientationListenerFactory
import ru.melrano.sdakit.core.platform.domain.permissions.PermissionsCache
import ru.melrano.sdakit.core.platform.domain.permissions.PermissionsCacheImpl
import ru.melrano.sdakit.core.platform.domain.permissions.isPermissionGranted
import ru.melrano.sdakit.core.platform.domain.pushes.NotificationManagerFacade
import ru.melrano.sdakit.core.platform.domain.pushes.NotificationsAvailabilityData

/**
 * Dagger module provides common dependencies for [ProjectScope].
 */
@Module
internal object CorePlatformModule {

    @Provides
    @ProjectScope
    fun notificationManagerFacade(
        @AppContext
        context: Context
    ): NotificationManagerFacade =
        NotificationManagerFacadeImpl(
            context = context
        )

    @Provides
    @ProjectScope
    fun notificationsAvailabilityData(
        notificationManagerFacade: NotificationManagerFacade,
    ): NotificationsAvailabilityData =
        notificationManagerFacade.createAvailabilityDataForChannel("High Priority Notifications")

    @Provides
    @ProjectScope
    fun permissionsCache(
        @AppContext
        context: Context
    ): PermissionsCache =
        PermissionsCacheImpl(context::isPermissionGranted)

    @Provides
    @ProjectScope
    fun physicalOrientationListenerFactory(): PhysicalOrientationListenerFactory =
        object : PhysicalOrientationListenerFactory {
            override fun create(params: Context): PhysicalOrientationListener = PhysicalOrientationListenerImpl(params)
        }

}
