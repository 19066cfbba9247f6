/*
 * Koin module that registers the gas order dispatchers, the navigation event dispatcher and the
 * SDK router as app-wide singletons.
 */
package ru.selranex.dgismobile.gassdk.ui.di.ui

import org.koin.core.module.Module
import org.koin.dsl.module
import ru.selranex.dgismobile.gassdk.core.managers.logs.LogManager
import ru.selranex.dgismobile.gassdk.ui.gasorder.entities.GasOrderAuxDispatcher
import ru.selranex.dgismobile.gassdk.ui.gasorder.entities.GasOrderUiDispatcher
import ru.selranex.dgismobile.gassdk.ui.gasorder.navigation.NavEventDispatcher
import ru.selranex.dgismobile.gassdk.ui.route.GasSdkRouter
import ru.selranex.dgismobile.gassdk.ui.route.GasSdkRouterImpl

val coreUiModule: Module = module {
    single<GasOrderUiDispatcher> { GasOrderUiDispatcher() }
    single<GasOrderAuxDispatcher> { GasOrderAuxDispatcher() }
    single<NavEventDispatcher> { NavEventDispatcher() }
    // GasSdkRouterImpl needs a LogManager, which must be registered in another loaded module, or
    // Koin fails when the router is first resolved.
    single<GasSdkRouter> { GasSdkRouterImpl(get<LogManager>()) }
}
