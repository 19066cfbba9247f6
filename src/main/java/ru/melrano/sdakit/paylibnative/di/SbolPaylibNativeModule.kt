package ru.melrano.sdakit.paylibnative.di

import android.content.Context
import android.content.Intent
import dagger.Module
import dagger.Provides
import ru.melrano.sdakit.core.di.scopes.ProjectScope
import ru.melrano.sdakit.paylibnative.api.presentation.DeepLinkProvider
import ru.melrano.sdakit.paylibnative.ui.dependencies.PaylibHostRouter
import ru.melrano.sdakit.paylibnative.ui.di.PaylibHostRouterDependencies
import ru.melrano.sdakit.paylibnative.ui.di.PaylibNativeProviders
import ru.melrano.sdakit.paylibnative.ui.launcher.domain.FinishCodeReceiver
import ru.melrano.sdakit.paylibnative.ui.launcher.domain.PaylibLauncherCallbacks

/**
 * Binds the router's host side: the screens open as a new task from the application context, and
 * the bank app opens through the host's deep link provider.
 */
@Module(includes = [PaylibNativeProviders::class])
internal object SbolPaylibNativeModule {

    @Provides
    @ProjectScope
    fun launcherCallbacks(): PaylibLauncherCallbacks = PaylibLauncherCallbacks()

    @Provides
    fun finishCodeReceiver(launcherCallbacks: PaylibLauncherCallbacks): FinishCodeReceiver = launcherCallbacks

    @Provides
    fun hostRouter(context: Context): PaylibHostRouter = object : PaylibHostRouter {
        override fun openPaylibScreen(intent: Intent) {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }

    @Provides
    fun hostRouterDependencies(dependencies: SbolPaylibNativeDependencies): PaylibHostRouterDependencies =
        object : PaylibHostRouterDependencies {
            override val deepLinkProvider: DeepLinkProvider = dependencies.deepLinkProvider
        }
}
