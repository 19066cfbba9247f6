package ru.melrano.sdakit.paylibnative.ui.di

import android.content.Context
import dagger.Module
import dagger.Provides
import ru.melrano.sdakit.core.logging.domain.LoggerFactory
import ru.melrano.sdakit.paylibnative.api.presentation.PaylibNativeRouter
import ru.melrano.sdakit.paylibnative.ui.dependencies.PaylibHostRouter
import ru.melrano.sdakit.paylibnative.ui.launcher.domain.FinishCodeReceiver
import ru.melrano.sdakit.paylibnative.ui.launcher.domain.PaylibLauncherCallbacks
import ru.melrano.sdakit.paylibnative.ui.launcher.domain.PaylibNativeRouterImpl

/**
 * Provides the router that opens the payment screens.
 */
@Module
internal interface PaylibNativeProviders {

    @Module
    companion object PaylibNativeProvidersHolder {

        @Provides
        @JvmStatic
        fun paylibNativeRouter(
            context: Context,
            hostRouter: PaylibHostRouter,
            finishCodeReceiver: FinishCodeReceiver,
            launcherCallbacks: PaylibLauncherCallbacks,
            hostRouterDependencies: PaylibHostRouterDependencies,
            loggerFactory: LoggerFactory,
        ): PaylibNativeRouter = PaylibNativeRouterImpl(
            context, hostRouter, finishCodeReceiver, launcherCallbacks, hostRouterDependencies, loggerFactory
        )
    }
}
