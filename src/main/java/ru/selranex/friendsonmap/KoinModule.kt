/*
 * Wires the app's Koin dependency graph. Data-layer bindings are singletons, created lazily on
 * first request and then shared. Use cases are factories, so each request builds a fresh object
 * whose constructor arguments are resolved by type from these singletons. Three platform bindings
 * pick a Huawei (HMS) or default implementation at first resolution. Koin must be started with an
 * Android context, because several bindings call androidContext().
 */
package ru.selranex.friendsonmap

import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module
import ru.selranex.androidhelpers.SharedPreferencesHelper
import ru.selranex.friendsonmap.data.api.CasinoRetrofitClient
import ru.selranex.friendsonmap.data.api.CasinoService
import ru.selranex.friendsonmap.data.api.ICasinoApi
import ru.selranex.friendsonmap.data.platform.DeviceInfoProvider
import ru.selranex.friendsonmap.data.platform.GeofenceRepositoryImpl
import ru.selranex.friendsonmap.data.platform.LocationInfoProviderImpl
import ru.selranex.friendsonmap.data.platform.NetworkInfoProvider
import ru.selranex.friendsonmap.data.platform.NetworkTriggerImpl
import ru.selranex.friendsonmap.data.platform.PeriodicJobRepoImpl
import ru.selranex.friendsonmap.data.platform.UserActivityProviderImpl
import ru.selranex.friendsonmap.data.repoImpl.AppStateRepoImpl
import ru.selranex.friendsonmap.data.repoImpl.FeatureConfigImpl
import ru.selranex.friendsonmap.data.repoImpl.ForegroundServiceStarter
import ru.selranex.friendsonmap.data.repoImpl.FriendsStateRepoImpl
import ru.selranex.friendsonmap.data.repoImpl.SettingsImpl
import ru.selranex.friendsonmap.data.repoImpl.UserAcitivityRepoImpl
import ru.selranex.friendsonmap.domain.repository.IAppStateRepo
import ru.selranex.friendsonmap.domain.repository.ICasinoService
import ru.selranex.friendsonmap.domain.repository.IFeatureConfig
import ru.selranex.friendsonmap.domain.repository.IForegroundServiceStarter
import ru.selranex.friendsonmap.domain.repository.IFriendsStateRepo
import ru.selranex.friendsonmap.domain.repository.IGeofenceRepository
import ru.selranex.friendsonmap.domain.repository.ILocationInfoProvider
import ru.selranex.friendsonmap.domain.repository.INetworkTrigger
import ru.selranex.friendsonmap.domain.repository.IPeriodicJobRepo
import ru.selranex.friendsonmap.domain.repository.ISettings
import ru.selranex.friendsonmap.domain.repository.IUserActivityProvider
import ru.selranex.friendsonmap.domain.repository.IUserActivityRepo
import ru.selranex.friendsonmap.domain.usecase.ForegroundServiceLocationUseCase
import ru.selranex.friendsonmap.domain.usecase.NetworkTriggerUsecase
import ru.selranex.friendsonmap.domain.usecase.ProcessPushDataUsecase
import ru.selranex.friendsonmap.domain.usecase.StartAppForegroundUsecase
import ru.selranex.friendsonmap.domain.usecase.WakeOnGeofenceUsecase
import ru.selranex.friendsonmap.domain.usecase.WakeOnPeriodicJobUsecase
import ru.selranex.friendsonmap.domain.usecase.WakeOnUserActivityUsecase
import ru.selranex.hms.HmsAvailability
import ru.selranex.hms.HmsGeofenceRepository
import ru.selranex.hms.HmsLocationInfoProviderImpl
import ru.selranex.hms.HmsUserActivityProvider
import ru.selranex.qsdk.UserInfoProvider
import ru.selranex.qsdk.WebApiUrls

/**
 * Every get() below resolves by the expected parameter type, so each parameter type needs a
 * matching binding here or in another loaded module.
 */
val friendsOnMapModule: Module = module {

    //data
    single<NetworkInfoProvider> { NetworkInfoProvider(get()) }
    single<DeviceInfoProvider> { DeviceInfoProvider(get()) }
    // Settings get their own handle from SharedPreferencesHelper rather than one injected through
    // get().
    single<ISettings> { SettingsImpl(SharedPreferencesHelper.getQAndroidSharedPreference(androidContext())) }
    // The Retrofit proxy is built once with the base URL of the settings ("FriendsOnMapCasinoUrl",
    // by default the friends server's), and every consumer of ICasinoApi shares it.
    single<ICasinoApi> {
        // The stored URL is read only when this singleton is first created, so a later change to
        // that key does not affect the live client.
        CasinoRetrofitClient.getClient(SharedPreferencesHelper.getQAndroidSharedPreference(androidContext())
            .getString("FriendsOnMapCasinoUrl", null) ?: WebApiUrls.FriendsOnMapCasinoUrl).create(ICasinoApi::class.java)
    }
    single<IFriendsStateRepo> { FriendsStateRepoImpl(get()) }
    single { UserInfoProvider(SharedPreferencesHelper.getQAndroidSharedPreference(androidContext())) }
    // The service's four constructor arguments are resolved by type, so reordering them in the
    // constructor needs no change here, but replacing a type does.
    single<ICasinoService> { CasinoService(get(), get(), get(), get()) }
    single<IAppStateRepo> { AppStateRepoImpl() }
    single<ILocationInfoProvider> {
        // The availability check runs once, on first resolution; the chosen implementation then
        // stays for the container's lifetime even if HMS availability changes.
        if (HmsAvailability.isAvailable(get(), false)) HmsLocationInfoProviderImpl(get()) else LocationInfoProviderImpl(get())
    }
    single<IGeofenceRepository> {
        // The geofence binding runs its own availability check, separate from the location
        // provider's, at its own first resolution.
        if (HmsAvailability.isAvailable(get(), false)) HmsGeofenceRepository(get()) else GeofenceRepositoryImpl(get())
    }
    single<IForegroundServiceStarter> { ForegroundServiceStarter(get(), get()) }
    single<IUserActivityRepo> { UserAcitivityRepoImpl(get()) }
    single<IUserActivityProvider> {
        // The activity provider follows the same HMS-or-default choice, made independently when it
        // is first requested.
        if (HmsAvailability.isAvailable(get(), false)) HmsUserActivityProvider(get()) else UserActivityProviderImpl(get())
    }
    single<INetworkTrigger> { NetworkTriggerImpl(get()) }
    single<IPeriodicJobRepo> { PeriodicJobRepoImpl(get()) }
    // Feature config reads from the same helper call as the settings and user info bindings.
    single<IFeatureConfig> { FeatureConfigImpl(SharedPreferencesHelper.getQAndroidSharedPreference(androidContext())) }

    //domain
    factory {
        // Being a factory, each injection creates a new use case, while its twelve dependencies
        // are the shared singletons above.
        ProcessPushDataUsecase(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }
    // Ten dependencies are resolved by type, so adding a constructor parameter needs one more
    // get() and a binding for its type.
    factory { StartAppForegroundUsecase(get(), get(),get(), get(), get(), get(), get(), get(), get(), get()) }
    factory { ForegroundServiceLocationUseCase(get(), get(), get(),get(), get()) }
    factory { WakeOnUserActivityUsecase(get(), get(), get()) }
    factory { NetworkTriggerUsecase(get(), get(), get()) }
    factory { WakeOnGeofenceUsecase(get(), get(), get(),get(), get()) }
    factory { WakeOnPeriodicJobUsecase(get(),get()) }
}
