/*
 * Registers the host-supplied context, config provider, auth manager and log manager as Koin
 * singletons so other modules can resolve them with get().
 */
package ru.selranex.dgismobile.gassdk.ui.di.business

import android.content.Context
import org.koin.dsl.module
import ru.selranex.dgismobile.gassdk.core.managers.auth.AuthManager
import ru.selranex.dgismobile.gassdk.core.managers.logs.LogManager
import ru.selranex.dgismobile.gassdk.core.providers.config.AppConfigProvider

fun getIntegrationModule(
    context: Context,
    appConfigProvider: AppConfigProvider,
    authManager: AuthManager,
    logManager: LogManager
) = module {
    // Each single hands back the instance passed in; Koin never constructs a new one.
    single { context }
    single { appConfigProvider }
    single { authManager }
    single { logManager }
}
