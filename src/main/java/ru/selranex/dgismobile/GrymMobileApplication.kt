package ru.selranex.dgismobile

import androidx.work.Configuration
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent
import ru.selranex.ai.agent.aiAgentModule
import org.koin.core.module.Module
import ru.ok.tracer.Tracer
import ru.ok.tracer.TracerApplication
import ru.selranex.auth.authModule
import ru.selranex.backgroundphotoupload.backgroundPhotoUploadModule
import ru.selranex.backgroundphotoupload.data.platform.WorkManagerWorkerFactory
import ru.selranex.friendsonmap.friendsOnMapModule
import ru.selranex.logging.Log
import ru.selranex.logging.loggingModule
import ru.selranex.qsdk.NotificationChannels
import ru.selranex.qsdk.qsdkModule
import ru.selranex.socialnetwork.SocialNetworkManager

/**
 * The app's Application: sets up logging, the notification channels and the Koin container with
 * the modules of the tree, before any activity, service or receiver runs.
 */
open class GrymMobileApplication : TracerApplication(), Configuration.Provider {

    override fun onCreate() {
        super.onCreate()
        Log.init(this)
        NotificationChannels.initialize(this)
        SocialNetworkManager.initialize(this)
        // One container per Application: a host that creates the Application again (as the
        // tests' host does) gets a fresh one bound to it.
        stopKoin()
        startKoin {
            androidContext(this@GrymMobileApplication)
            modules(listOf<Module>(qsdkModule, authModule, backgroundPhotoUploadModule, friendsOnMapModule, loggingModule, aiAgentModule))
        }
        Log.i(TAG, "Application created")
    }

    private val pendingTracerStrings = LinkedHashMap<String, String?>()

    /**
     * Stages a custom key for Tracer's crash reports (analytics puts e.g. the RAM size here);
     * commitTracerStrings hands the staged keys to Tracer together.
     */
    @Synchronized
    fun setTracerString(key: String, value: String?) {
        pendingTracerStrings[key] = value
    }

    @Synchronized
    fun commitTracerStrings() {
        pendingTracerStrings.forEach { (key, value) -> Tracer.setString(key, value) }
        pendingTracerStrings.clear()
    }

    // WorkManager starts on first use with this configuration (the friends-on-the-map workers);
    // the media upload workers get their storages from WorkManagerWorkerFactory, when the Koin
    // container holds it.
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().apply {
            KoinJavaComponent.getOrNull<WorkManagerWorkerFactory>(WorkManagerWorkerFactory::class.java)
                ?.let { setWorkerFactory(it) }
        }.build()

    companion object {
        private const val TAG = "Grym/Application"
    }
}
