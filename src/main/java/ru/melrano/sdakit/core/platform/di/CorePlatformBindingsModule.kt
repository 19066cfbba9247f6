/*
 * Maps each platform interface to its concrete class with Dagger Binds, so Dagger constructs the
 * implementation itself and no provider body is needed. Every binding is ProjectScope, so within
 * one CorePlatformComponent each interface resolves to a single shared instance. Including
 * CorePlatformModule pulls in the objects that need hand-written construction, such as the
 * notification facade and the permission cache, so the component has to list only this module.
 */
package ru.melrano.sdakit.core.platform.di

import dagger.Binds
import dagger.Module

import ru.melrano.sdakit.core.di.scopes.ProjectScope
import ru.melrano.sdakit.core.platform.data.clock.AndroidClock
import ru.melrano.sdakit.core.platform.data.geo.GeoLocationSourceImpl
import ru.melrano.sdakit.core.platform.data.keyboard.KeyboardVisibilityObserverImpl
import ru.melrano.sdakit.core.platform.data.vibration.VibrationImpl
import ru.melrano.sdakit.core.platform.data.volume.VolumeSourceImpl
import ru.melrano.sdakit.core.platform.domain.bluetooth.Bluetooth
import ru.melrano.sdakit.core.platform.domain.bluetooth.BluetoothImpl
import ru.melrano.sdakit.core.platform.domain.clipboard.Clipboard
import ru.melrano.sdakit.core.platform.domain.clipboard.ClipboardImpl
import ru.melrano.sdakit.core.platform.domain.clock.PlatformClock
import ru.melrano.sdakit.core.platform.domain.geo.GeoLocationSource
import ru.melrano.sdakit.core.platform.domain.keyboard.KeyboardVisibilityObserver
import ru.melrano.sdakit.core.platform.domain.network.NetworkAvailability
import ru.melrano.sdakit.core.platform.domain.network.NetworkAvailabilityImpl
import ru.melrano.sdakit.core.platform.domain.permissions.PermissionsFactory
import ru.melrano.sdakit.core.platform.domain.permissions.PermissionsFactoryImpl
import ru.melrano.sdakit.core.platform.domain.permissions.PermissionsRequestStateProvider
import ru.melrano.sdakit.core.platform.domain.permissions.PermissionsRequestStateProviderImpl
import ru.melrano.sdakit.core.platform.domain.resources.ResourceProvider
import ru.melrano.sdakit.core.platform.domain.resources.ResourceProviderImpl
import ru.melrano.sdakit.core.platform.domain.screen.locker.ScreenLockerFactory
import ru.melrano.sdakit.core.platform.domain.screen.locker.ScreenLockerFactoryImpl
import ru.melrano.sdakit.core.platform.domain.vibration.Vibration
import ru.melrano.sdakit.core.platform.domain.volume.VolumeSource

/**
 * Dagger module binding platform interfaces to their implementations
 * in [ProjectScope].
 */
@Module(
    includes = [
        CorePlatformModule::class
    ]
)
/**
 * An interface because Binds methods are abstract declarations that Dagger reads and never
 * implements or instantiates.
 */
internal interface CorePlatformBindingsModule {

    /**
     * The scope annotation makes the binding cached per component, and without it Dagger would
     * create a fresh implementation at each injection point unless the class were scoped itself.
     */
    @Binds
    @ProjectScope
    fun bluetooth(impl: BluetoothImpl): Bluetooth

    @Binds
    @ProjectScope
    fun clipboard(impl: ClipboardImpl): Clipboard

    @Binds
    @ProjectScope
    fun permissionsFactory(impl: PermissionsFactoryImpl): PermissionsFactory

    @Binds
    @ProjectScope
    fun permissionsRequestStateProvider(impl: PermissionsRequestStateProviderImpl): PermissionsRequestStateProvider

    @Binds
    @ProjectScope
    fun networkAvailability(impl: NetworkAvailabilityImpl): NetworkAvailability

    @Binds
    @ProjectScope
    fun geoLocationSource(impl: GeoLocationSourceImpl): GeoLocationSource

    @Binds
    @ProjectScope
    fun keyboardVisibilityObserver(impl: KeyboardVisibilityObserverImpl): KeyboardVisibilityObserver

    /**
     * Dagger ignores the method name and matches only the parameter and return types, so volume
     * binds VolumeSourceImpl to VolumeSource.
     */
    @Binds
    @ProjectScope
    fun volume(impl: VolumeSourceImpl): VolumeSource

    /**
     * Replacing the clock implementation means changing only this parameter type, as long as the
     * new class is injectable.
     */
    @Binds
    @ProjectScope
    fun platformClock(impl: AndroidClock): PlatformClock

    @Binds
    @ProjectScope
    fun resourceProvider(impl: ResourceProviderImpl): ResourceProvider

    @Binds
    @ProjectScope
    fun screenLockerFactory(impl: ScreenLockerFactoryImpl): ScreenLockerFactory

    /**
     * VibrationImpl keeps nothing but the application context, so sharing one instance per scope
     * carries no per-caller state.
     */
    @Binds
    @ProjectScope
    fun vibration(impl: VibrationImpl): Vibration
}
