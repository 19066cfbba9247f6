package ru.selranex.dgismobile

import android.app.Application
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.module.Module
import ru.selranex.logging.Log
import ru.selranex.qsdk.NotificationChannels
import ru.selranex.qsdk.qsdkModule

/**
 * The app's Application: sets up logging, the notification channels and the Koin container with
 * the modules of the tree, before any activity, service or receiver runs.
 */
open class GrymMobileApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        Log.init(this)
        NotificationChannels.initialize(this)
        if (GlobalContext.getOrNull() == null) {
            startKoin {
                androidContext(this@GrymMobileApplication)
                modules(listOf<Module>(qsdkModule))
            }
        }
        Log.i(TAG, "Application created")
    }

    companion object {
        private const val TAG = "Grym/Application"
    }
}
