/*
 * Assembles the SDK's business Koin modules: an integration module built from host-supplied init
 * arguments, followed by the shared static modules, while gasSdkBusinessModuleExtra groups the
 * separately loaded extras.
 */
package ru.selranex.dgismobile.gassdk.ui.di.business

import org.koin.core.module.Module
import ru.selranex.dgismobile.gassdk.ui.GasSdkInitArgs

fun getGasSdkBusinessModule(args: GasSdkInitArgs): List<Module> = listOf(
    getIntegrationModule(
        context = args.context,
        appConfigProvider = args.appConfigProvider,
        authManager = args.authManager,
        logManager = args.logManager
    ),
    coreModule,
    repoModule,
    networkModule,
    storageModule,
    paymentModule,
    utilsModule,
    analyticModule,
)

/**
 * Дополнительные бизнес модули
 */
val gasSdkBusinessModuleExtra: List<Module> = listOf(
    coreModuleExtra,
    storageModuleExtra
)
