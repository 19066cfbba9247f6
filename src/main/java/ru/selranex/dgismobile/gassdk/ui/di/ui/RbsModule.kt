/*
 * Registers with Koin one shared BankCardGenerator, built on first request from the container's
 * Android Context.
 */
package ru.selranex.dgismobile.gassdk.ui.di.ui

import android.content.Context
import org.koin.core.module.Module
import org.koin.dsl.module
import ru.selranex.dgismobile.gassdk.business.managers.payment.rbs.RbsBankCardGenerator
import ru.selranex.dgismobile.gassdk.core.payment.BankCardGenerator

public val rbsModule: Module = module {
    // Resolution fails if no Context is registered.
    single<BankCardGenerator> {
        RbsBankCardGenerator(
            get<Context>(),
        )
    }
}
