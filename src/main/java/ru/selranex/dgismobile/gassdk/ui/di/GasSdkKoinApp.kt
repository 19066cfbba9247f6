/*
 * Builds the GasSdk dependency graph from business modules made from the init args, the UI module
 * and the extra business modules.
 */
package ru.selranex.dgismobile.gassdk.ui.di

import org.koin.core.module.Module
import org.koin.dsl.koinApplication
import ru.selranex.dgismobile.gassdk.ui.GasSdkInitArgs
import ru.selranex.dgismobile.gassdk.ui.di.business.getGasSdkBusinessModule
import ru.selranex.dgismobile.gassdk.ui.di.business.gasSdkBusinessModuleExtra
import ru.selranex.dgismobile.gassdk.ui.di.ui.gasSdkUiModule
import org.koin.core.KoinApplication

val gasSdkComponentExtra: List<Module> =
    gasSdkBusinessModuleExtra

/**
 * The koinApplication builder makes a standalone graph, so it does not start or touch the global
 * Koin context.
 */
fun getGasSdkKoinApp(args: GasSdkInitArgs): KoinApplication = koinApplication {
    modules(getGasSdkModules(args) + gasSdkComponentExtra)
}

fun getGasSdkModules(args: GasSdkInitArgs): List<Module> =
    getGasSdkBusinessModule(args) + gasSdkUiModule
