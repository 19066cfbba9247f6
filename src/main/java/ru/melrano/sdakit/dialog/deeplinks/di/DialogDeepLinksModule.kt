package ru.melrano.sdakit.dialog.deeplinks.di

import dagger.Module
import dagger.Provides
import ru.melrano.sdakit.core.di.scopes.ProjectScope
import ru.melrano.sdakit.core.logging.domain.LoggerFactory
import ru.melrano.sdakit.dialog.deeplinks.domain.RootDeepLinkRouter
import ru.melrano.sdakit.dialog.deeplinks.domain.RootDeepLinkRouterImpl

@Module
internal object DialogDeepLinksModule {

    @[Provides ProjectScope]
    fun rootDeepLinkRouter(
        dependencies: DialogDeepLinksDependencies,
        loggerFactory: LoggerFactory
    ): RootDeepLinkRouter = RootDeepLinkRouterImpl(dependencies.dialogDeepLinksConfig, loggerFactory)
}
