/*
 * Owns the SDK's Koin app lifecycle: init builds one from the args and stores it in the shared
 * holder, close tears it down, and a flag stops a repeated init from rebuilding it.
 */
package ru.selranex.dgismobile.gassdk.ui

import java.util.concurrent.atomic.AtomicBoolean
import ru.selranex.dgismobile.gassdk.ui.di.GasSdkKoinAppHolder
import ru.selranex.dgismobile.gassdk.ui.di.getGasSdkKoinApp

object GasSdkInitializer {
    private val isInit: AtomicBoolean = AtomicBoolean(false)

    fun close() {
        if (isInit.get()) {
            GasSdkKoinAppHolder.koinApp.close()
            isInit.set(false)
        }
    }

    /**
     * Вызов данного метода должен быть раньше обращения к [GasSdkProvider]
     */
    fun init(args: GasSdkInitArgs, params: GasSdkInitParams) {
        if (params.closeBeforeInit) {
            close()
        }
        // Without closeBeforeInit, a second init does nothing and its new args are ignored.
        if (!isInit.get()) {
            val gasSdkKoinApp = getGasSdkKoinApp(args)
            GasSdkKoinAppHolder.koinApp = gasSdkKoinApp

            isInit.set(true)
        }
    }
}
