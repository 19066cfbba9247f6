/*
 * Hosts the assistant dialog fragment in its own activity with custom enter and exit animations.
 * launch starts it or reorders it to the front, and the static closeActivity pushes a signal into
 * a shared flow that the activity collects between onStart and onStop, finishing itself when a
 * signal arrives. Permission results are forwarded to a Permissions helper obtained from the
 * platform API.
 */
package ru.melrano.sdakit.dialog.ui.presentation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.AssetManager
import android.os.Bundle
import androidx.annotation.Keep
import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ru.melrano.sdakit.base.core.threading.coroutines.CoroutineDispatchers
import ru.melrano.sdakit.base.core.threading.coroutines.di.ThreadingCoroutineApi
import ru.melrano.sdakit.core.di.platform.ApiHelpers
import ru.melrano.sdakit.core.di.platform.Factory1
import ru.melrano.sdakit.core.logging.di.CoreLoggingApi
import ru.melrano.sdakit.core.logging.domain.LoggerFactory
import ru.melrano.sdakit.core.platform.di.CorePlatformApi
import ru.melrano.sdakit.core.platform.domain.permissions.Permissions
import ru.selranex.dgismobile.R
import ru.selranex.dgismobile.R.anim as AnimResources

/**
 * Activity that is represented as a separate assistant dialog window.
 */
@Keep
class AssistantDialogActivity : AppCompatActivity() {

    private val dispatchers: CoroutineDispatchers by lazy {
        ApiHelpers.getApi(ThreadingCoroutineApi::class.java).coroutineDispatchers
    }

    /**
     * Obtained through the platform permissions factory, with this activity passed to
     * ApiHelpers.withActivity.
     */
    private val permissions: Permissions by ApiHelpers.withActivity(
        lazy { Factory1<Activity, Permissions>(ApiHelpers.getApi(CorePlatformApi::class.java).permissionsFactory::create) }
    ) { this }

    private val loggerFactory: LoggerFactory by lazy {
        ApiHelpers.getApi(CoreLoggingApi::class.java).loggerFactory
    }

    /**
     * Initialized when the instance is constructed, so the lazy logger factory is resolved at that
     * moment.
     */
    private val logger = loggerFactory.get("AssistantDialogActivity")

    /**
     * Also resolves dispatchers at construction; the SupervisorJob keeps one failing child from
     * cancelling the scope.
     */
    private val startScope: CoroutineScope = CoroutineScope(dispatchers.ui + SupervisorJob())

    override fun getAssets(): AssetManager {
        return resources.assets
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.sdakit_assistant_dialog_activity)

        // On recreation the fragment manager restores the fragment itself, so adding it again
        // would duplicate it.
        if (savedInstanceState == null) {
            supportFragmentManager
                .beginTransaction()
                .add(android.R.id.content, AssistantDialogFragment.create(), null)
                .commit()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Lets requests made through the helper receive their results.
        this.permissions.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onStart() {
        super.onStart()

        // SharedFlow without replay: a closeActivity call while no activity is started is dropped,
        // not delivered later.
        closeCommands
            .onEach {
                // Debug output is written only when logging is forced on
                logger.d { "command to close activity" }
                finish()
            }
            .launchIn(startScope)
    }

    override fun onStop() {
        super.onStop()
        // Cancels only the children, leaving the scope usable for the next onStart; cancelling the
        // scope would stop later launches.
        startScope.coroutineContext.cancelChildren()
    }

    override fun finish() {
        super.finish()
        // Runs after every finish, including close commands: hold animation for the revealed
        // screen, exit for this one.
        overridePendingTransition(AnimResources.sdakit_dialog_hold, AnimResources.sdakit_dialog_exit)
    }

    companion object {

        @Keep
        fun launch(context: Context) {
            val intent = Intent(context, AssistantDialogActivity::class.java)
            // Brings an existing instance forward instead of stacking a second dialog.
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            if (context !is Activity) {
                // Starting an activity from a non-Activity context requires a new task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
            // Only an Activity can override its own transition.
            if (context is Activity) {
                @Suppress("DEPRECATION")
                context.overridePendingTransition(AnimResources.sdakit_dialog_enter, AnimResources.sdakit_dialog_hold);
            }
        }

        /**
         * Companion-level, so shared by all instances; one buffer slot lets tryEmit succeed while
         * a collector is busy.
         */
        private val closeCommands = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
        @Keep
        fun closeActivity() {
            // The tryEmit result is ignored.
            closeCommands.tryEmit(Unit)
        }

    }



}
