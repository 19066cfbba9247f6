/*
 * Routes every Koin lookup made through this interface to the holder's application instead of the
 * global Koin context.
 */
package ru.selranex.dgismobile.gassdk.ui.di

import org.koin.core.Koin
import org.koin.core.component.KoinComponent

/**
 * Interface to get access to the GasSdk dependency graph.
 */
interface GasSdkKoinComponent : KoinComponent {
    override fun getKoin(): Koin =
        try {
            GasSdkKoinAppHolder.koinApp.koin
        } catch (e: UninitializedPropertyAccessException) {
            // An unassigned lateinit holder throws on read, so that exception is turned into one
            // that explains the required setup call.
            throw UnsupportedOperationException("Invoke GasSdkInitializer.init() before using GasSdk KoinComponent")
        }
}
