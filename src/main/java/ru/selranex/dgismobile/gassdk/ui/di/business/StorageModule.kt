/*
 * Koin modules: one builds a single StorageFactory and publishes two of its storages; the other
 * supplies the default SharedPreferences.
 */
package ru.selranex.dgismobile.gassdk.ui.di.business

import android.preference.PreferenceManager
import org.koin.dsl.module
import ru.selranex.dgismobile.gassdk.storage.StorageFactory

/**
 * Модуль DI для бизнес хранилищ SDK.
 */
val storageModule = module {

    single { StorageFactory(get(), get()) }

    // Lookups go through the singleton factory and are cached as singletons themselves.
    single { get<StorageFactory>().getGasOrderAmountStorage() }
    single { get<StorageFactory>().getUserProfileStorage() }
}

val storageModuleExtra = module {
    // поставка SharedPreferences из Context
    single { PreferenceManager.getDefaultSharedPreferences(get()) }
}
