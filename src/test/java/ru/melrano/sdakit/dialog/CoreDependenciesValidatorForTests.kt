package ru.melrano.sdakit.dialog

import android.app.Application
import ru.melrano.sdakit.core.analytics.di.CoreAnalyticsDependencies
import ru.melrano.sdakit.core.analytics.domain.Analytics
import ru.melrano.sdakit.core.analytics.domain.CoreAnalytics
import ru.melrano.sdakit.core.config.di.CoreConfigDependencies
import ru.melrano.sdakit.core.config.domain.FeatureFlagManager
import ru.melrano.sdakit.core.logging.di.CoreLoggingDependencies
import ru.melrano.sdakit.core.platform.di.DefaultCorePlatformDependencies

/** The kit's core over the application, with the host's flags. */
internal object CoreDependenciesValidatorForTests {
    fun validate(app: Application, flags: FeatureFlagManager) {
        ru.melrano.sdakit.sdk.client.di.CoreDependenciesValidator.validate(
            object : CoreAnalyticsDependencies {
                override val coreAnalytics = object : CoreAnalytics {
                    override fun setUp(uuid: String, flags: Map<String, String>) {}
                    override fun logError(throwable: Throwable) {}
                    override fun logMessage(message: String) {}
                    override fun setUserProperty(name: String, value: String) {}
                    override fun logEvent(eventName: String, eventParams: List<Analytics.EventParam>) {}
                }
            },
            object : CoreConfigDependencies {
                override val featureFlagManager = flags
            },
            CoreLoggingDependencies.empty(),
            DefaultCorePlatformDependencies(app),
        )
    }
}
