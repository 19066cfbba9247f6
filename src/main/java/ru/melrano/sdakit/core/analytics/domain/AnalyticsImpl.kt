/*
 * Forwards analytics calls to an optional CoreAnalytics backend, and each call does nothing when
 * the backend is null. Construction sets the backend up once with a UUID and the SDK version.
 */
package ru.melrano.sdakit.core.analytics.domain

import javax.inject.Inject
import javax.inject.Provider
import ru.melrano.sdakit.core.config.domain.BuildConfigWrapper
import ru.melrano.sdakit.core.config.domain.UUIDProvider
import ru.melrano.sdakit.core.platform.domain.clock.PlatformClock

class AnalyticsImpl @Inject constructor(
    private val coreAnalytics: CoreAnalytics?,
    private val platformClockProvider: Provider<PlatformClock>,
    uuidProvider: UUIDProvider,
    buildConfigWrapper: BuildConfigWrapper
) : Analytics {

    init {
        // The SDK version is sent as a flag during setup, so later events need not carry it.
        val sdkParams = mapOf<String, String>("sdk_version" to buildConfigWrapper.sdkVersion)
        coreAnalytics?.setUp(uuid = uuidProvider.uuid, flags = sdkParams)
    }

    override fun logError(error: Throwable) {
        coreAnalytics?.logError(error)
    }

    override fun logEvent(
        name: String,
        vararg params: Analytics.EventParam,
    ) {
        val paramsList = params.toMutableList()
        // A caller-supplied "timestamp" parameter is kept as is. Only events without one get the
        // current clock time, and that time is read even when the backend is null.
        if (paramsList.find { it.name == "timestamp" } == null) {
            paramsList.add(toParam("timestamp", platformClockProvider.get().now()))
        }
        coreAnalytics?.logEvent(eventName = name, eventParams = paramsList)
    }

    override fun logMessage(message: String) {
        coreAnalytics?.logMessage(message = message)
    }

    override fun setUserProperty(key: String, value: String) {
        coreAnalytics?.setUserProperty(key, value)
    }
}
