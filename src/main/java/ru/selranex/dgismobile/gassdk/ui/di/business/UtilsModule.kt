/*
 * Koin module that registers UtilsFactory as a singleton and exposes its IntentHelper to
 * injection.
 */
package ru.selranex.dgismobile.gassdk.ui.di.business

import org.koin.core.module.Module
import org.koin.dsl.module
import ru.selranex.dgismobile.gassdk.business.utils.UtilsFactory
import ru.selranex.dgismobile.gassdk.business.utils.misc.intent.IntentHelper

val utilsModule: Module = module {
    single<UtilsFactory> { UtilsFactory(get(), get()) }
    // Resolved from the shared factory instance rather than built separately.
    single<IntentHelper> { get<UtilsFactory>().intentHelper }
}
