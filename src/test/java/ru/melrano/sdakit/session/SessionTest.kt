package ru.melrano.sdakit.session

import io.reactivex.schedulers.TestScheduler
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.melrano.sdakit.base.core.threading.rx.domain.RxSchedulers
import ru.melrano.sdakit.core.di.platform.ApiHelpers
import ru.melrano.sdakit.core.logging.di.CoreLoggingApi
import ru.melrano.sdakit.session.domain.SessionActivityHolder
import ru.melrano.sdakit.session.domain.SessionActivityHolderConfig
import ru.melrano.sdakit.session.domain.SessionActivityModelImpl
import ru.melrano.sdakit.session.domain.UserActivityType
import ru.melrano.sdakit.session.domain.UserActivityWatcherImpl
import ru.melrano.sdakit.sdk.client.di.CoreDependenciesValidator
import ru.melrano.sdakit.core.analytics.di.CoreAnalyticsDependencies
import ru.melrano.sdakit.core.config.di.CoreConfigDependencies
import ru.melrano.sdakit.core.logging.di.CoreLoggingDependencies
import ru.melrano.sdakit.core.platform.di.DefaultCorePlatformDependencies
import org.robolectric.RuntimeEnvironment

/**
 * The user's activity keeps the host's session alive: active events update it, at most once per
 * the holder's throttling delay; passive ones do not.
 */
@RunWith(RobolectricTestRunner::class)
class SessionTest {

    @Test
    fun activeUserEventsUpdateTheSessionOncePerThrottlingDelay() {
        CoreDependenciesValidator.validate(
            object : CoreAnalyticsDependencies {},
            CoreConfigDependencies.empty(),
            CoreLoggingDependencies.empty(),
            DefaultCorePlatformDependencies(RuntimeEnvironment.getApplication()),
        )
        val clock = TestScheduler()
        var updates = 0
        val holder = object : SessionActivityHolder {
            override fun updateSession() { updates++ }
            override val config = object : SessionActivityHolderConfig {
                override val userActivityTimeFrame = 1L
                override val userActivityTimeFrameUnit = TimeUnit.MINUTES
                override val throttlingDelay = 2L
                override val throttlingDelayUnit = TimeUnit.SECONDS
            }
        }
        val schedulers = object : RxSchedulers {
            override fun ui() = clock
            override fun io() = clock
            override fun timeout() = clock
            override fun computation() = clock
            override fun createSingleThreadScheduler(threadName: String) = clock
        }
        val watcher = UserActivityWatcherImpl()
        val model = SessionActivityModelImpl(
            watcher, holder, schedulers, ApiHelpers.getApi(CoreLoggingApi::class.java).loggerFactory
        )
        val passed = model.observeSessionUpdates().test()

        watcher.sendUserEvent(UserActivityType.Passive)
        assertEquals(0, updates)
        watcher.sendUserEvent(UserActivityType.Active)
        watcher.sendUserEvent(UserActivityType.Active)
        assertEquals(1, updates)
        clock.advanceTimeBy(2, TimeUnit.SECONDS)
        watcher.sendUserEvent(UserActivityType.Active)
        assertEquals(2, updates)
        passed.assertValueCount(2)
    }
}
