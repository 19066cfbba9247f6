package ru.melrano.sdakit.core.navigation.di

import dagger.Component
import ru.melrano.sdakit.base.core.threading.coroutines.di.ThreadingCoroutineApi
import ru.melrano.sdakit.core.config.di.CoreConfigApi
import ru.melrano.sdakit.core.di.platform.ApiHelpers
import ru.melrano.sdakit.core.di.scopes.ProjectScope
import ru.melrano.sdakit.core.logging.di.CoreLoggingApi

@ProjectScope
@Component(
    modules = [NavigationModule::class],
    dependencies = [
        CoreConfigApi::class,
        CoreLoggingApi::class,
        ThreadingCoroutineApi::class,
    ]
)
internal interface NavigationComponent : NavigationApi {

    companion object {
        fun create(): NavigationApi = DaggerNavigationComponent.builder()
            .coreConfigApi(ApiHelpers.getApi(CoreConfigApi::class.java))
            .coreLoggingApi(ApiHelpers.getApi(CoreLoggingApi::class.java))
            .threadingCoroutineApi(ApiHelpers.getApi(ThreadingCoroutineApi::class.java))
            .build()
    }
}
