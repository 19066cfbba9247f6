/*
 * Declares the platform services that the core platform component exposes to other modules, as
 * read-only properties of an Api. CorePlatformComponent extends this interface, so Dagger
 * generates each getter from the bindings in CorePlatformBindingsModule and CorePlatformModule, or
 * from the component's dependencies. Callers reach an instance through the ApiProvider registered
 * under this interface's class key. Adding a property here requires a matching binding, or the
 * component will not compile.
 */
package ru.melrano.sdakit.core.platform.di

import android.content.Context

import ru.melrano.sdakit.core.di.platform.Api
import ru.melrano.sdakit.core.di.platform.AppContext
import ru.melrano.sdakit.core.platform.domain.bluetooth.Bluetooth
import ru.melrano.sdakit.core.platform.domain.clipboard.Clipboard
import ru.melrano.sdakit.core.platform.domain.clock.PlatformClock
import ru.melrano.sdakit.core.platform.domain.geo.GeoLocationSource
import ru.melrano.sdakit.core.platform.domain.keyboard.KeyboardVisibilityObserver
import ru.melrano.sdakit.core.platform.domain.network.NetworkAvailability
import ru.melrano.sdakit.core.platform.domain.orientation.PhysicalOrientationListenerFactory
import ru.melrano.sdakit.core.platform.domain.permissions.PermissionsCache
import ru.melrano.sdakit.core.platform.domain.permissions.PermissionsFactory
import ru.melrano.sdakit.core.platform.domain.permissions.PermissionsRequestStateProvider
import ru.melrano.sdakit.core.platform.domain.pushes.NotificationManagerFacade
import ru.melrano.sdakit.core.platform.domain.pushes.NotificationsAvailabilityData
import ru.melrano.sdakit.core.platform.domain.resources.ResourceProvider
import ru.melrano.sdakit.core.platform.domain.screen.locker.ScreenLockerFactory
import ru.melrano.sdakit.core.platform.domain.vibration.Vibration
import ru.melrano.sdakit.core.platform.domain.volume.VolumeSource

/**
 * Exposes platform specific tools (Notifications, Permissions, etc) for internal usage.
 */
public interface CorePlatformApi: Api {

    /**
     * The get: target places the AppContext qualifier on the generated getter, which is where
     * Dagger reads it, so the getter resolves to the Context binding with the same qualifier.
     */
    @get:AppContext
    public val context: Context

    public val bluetooth: Bluetooth

    public val clipboard: Clipboard

    public val permissionsFactory: PermissionsFactory

    /**
     * Built in CorePlatformModule around a context-backed permission check and scoped, so every
     * consumer within one component shares the same cache.
     */
    public val permissionsCache: PermissionsCache

    public val permissionsRequestStateProvider: PermissionsRequestStateProvider

    public val notificationManagerFacade: NotificationManagerFacade

    /**
     * Bound to the single "High Priority Notifications" channel whose availability data
     * CorePlatformModule creates from the notification facade.
     */
    public val notificationsAvailabilityData: NotificationsAvailabilityData

    public val networkAvailability: NetworkAvailability

    public val physicalOrientationListenerFactory: PhysicalOrientationListenerFactory

    public val geoLocationSource: GeoLocationSource

    public val keyboardVisibilityObserver: KeyboardVisibilityObserver

    public val volumeSource: VolumeSource

    public val clock: PlatformClock

    public val resourceProvider: ResourceProvider

    public val screenLockerFactory: ScreenLockerFactory

    public val vibration: Vibration
}
