/*
 * Binds Analytics to AnalyticsImpl and supplies the platform clock it needs. Both are
 * ProjectScope, so each component keeps a single instance of each.
 */
package ru.melrano.sdakit.core.analytics.di

import dagger.Module
import dagger.Provides
import javax.inject.Provider
import ru.melrano.sdakit.core.analytics.domain.Analytics
import ru.melrano.sdakit.core.analytics.domain.AnalyticsImpl
import ru.melrano.sdakit.core.analytics.domain.CoreAnalytics
import ru.melrano.sdakit.core.config.domain.BuildConfigWrapper
import ru.melrano.sdakit.core.config.domain.UUIDProvider
import ru.melrano.sdakit.core.di.platform.ApiHelpers
import ru.melrano.sdakit.core.di.scopes.ProjectScope
import ru.melrano.sdakit.core.platform.di.CorePlatformApi
import ru.melrano.sdakit.core.platform.domain.clock.PlatformClock

@Module
internal object CoreAnalyticsModule {

    /**
     * CoreAnalytics may be null, and the implementation then drops every call. The clock comes in
     * as a Provider, so it is not resolved until an event is first timestamped.
     */
    @ProjectScope
    @Provides
    fun analytics(
        coreAnalytics: CoreAnalytics?,
        uuidProvider: UUIDProvider,
        clock: Provider<PlatformClock>,
        buildConfigWrapper: BuildConfigWrapper
    ): Analytics = AnalyticsImpl(
        coreAnalytics = coreAnalytics,
        platformClockProvider = clock,
        uuidProvider = uuidProvider,
        buildConfigWrapper = buildConfigWrapper
    )

    @ProjectScope
    @Provides
    fun platformClock(): PlatformClock {
        // Takes the clock from the platform API registry rather than from a component dependency.
        // The scope means this lookup runs once per component.
        return ApiHelpers.getApi(CorePlatformApi::class.java).clock
    }

}
