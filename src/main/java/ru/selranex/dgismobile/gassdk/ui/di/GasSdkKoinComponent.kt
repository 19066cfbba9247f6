package ru.selranex.dgismobile.gassdk.ui.di

import al.a_2
import uh.i0_2

/**
 * Interface to get access to the GasSdk dependency graph.
 */
interface GasSdkKoinComponent : a_2 {
    override val koin: zk.a_2
        get() = try {
            // Looked up on every access, so it always reflects whatever koinApp currently holds.
            GasSdkKoinAppHolder.koinApp.d()
        } catch (e: i0_2) {
            throw UnsupportedOperationException("Invoke GasSdkInitializer.init() before using GasSdk KoinComponent")
        }
}
