package ru.melrano.sdakit.session.di

import dagger.Component
import ru.melrano.sdakit.base.core.threading.rx.di.ThreadingRxApi
import ru.melrano.sdakit.core.di.platform.ApiHelpers
import ru.melrano.sdakit.core.di.scopes.ProjectScope
import ru.melrano.sdakit.core.logging.di.CoreLoggingApi
import ru.melrano.sdakit.vps.client.di.VpsClientApi

/**
 * Dependency injection component for Session feature.
 *
 * @see SessionApi
 * @see SessionDependencies
 */
@Component(
    modules = [SessionModule::class],
    dependencies = [
        CoreLoggingApi::class,
        SessionDependencies::class,
        ThreadingRxApi::class,
        VpsClientApi::class
    ]
)
/**
 * Scoped bindings live once per component instance, and every create call builds a new component,
 * so scoped objects are not shared between two calls.
 */
@ProjectScope
internal interface SessionComponent : SessionApi {

    companion object SessionComponentFactory {

        /**
         * Creates a new instance of DI module that is responsible for managing session in application.
         */
        fun create(sessionDependencies: SessionDependencies): SessionApi {
            // Only sessionDependencies comes from the caller; the other three APIs are fetched
            // through ApiHelpers.getApi, so each must be obtainable when create runs.
            return DaggerSessionComponent.builder()
                .coreLoggingApi(ApiHelpers.getApi(CoreLoggingApi::class.java))
                .sessionDependencies(sessionDependencies)
                .threadingRxApi(ApiHelpers.getApi(ThreadingRxApi::class.java))
                .vpsClientApi(ApiHelpers.getApi(VpsClientApi::class.java))
                .build()
        }

    }

}
