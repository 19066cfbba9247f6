/*
 * Ties the Friends-on-map feature to an Android lifecycle and to runtime changes of the feature
 * flag. On create, it starts coroutines that collect two flows, pending commands and user tokens,
 * but only while the lifecycle is at least STARTED, and each emission is handed to
 * StartAppForegroundUsecase. Start and stop events update the shared foreground flag in
 * IAppStateRepo and notify the same use case. The controller registers itself with the feature
 * config, so later enable or disable events also reach the use case.
 */
package ru.selranex.friendsonmap.data.platform

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.selranex.friendsonmap.domain.repository.IAppStateRepo
import ru.selranex.friendsonmap.domain.repository.IEnableChangeListener
import ru.selranex.friendsonmap.domain.repository.IFeatureConfig
import ru.selranex.friendsonmap.domain.repository.IFriendsStateRepo
import ru.selranex.friendsonmap.domain.usecase.StartAppForegroundUsecase
import ru.selranex.logging.Log
import ru.selranex.qsdk.UserInfoProvider

class FriendsAppStateController(private val lifeCycle: Lifecycle, private val context: Context) :
    DefaultLifecycleObserver, KoinComponent, IEnableChangeListener {

    /**
     * Each dependency is resolved lazily from Koin on first access.
     */
    private val useCase: StartAppForegroundUsecase by inject()
    private val appState: IAppStateRepo by inject()
    private val friendsOnMapState: IFriendsStateRepo by inject()
    private val featureConfig: IFeatureConfig by inject()
    private val userInfoProvider: UserInfoProvider by inject()

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // The flag is read once here, so the command collector starts only if the feature is
        // already enabled at creation.
        if (featureConfig.enabled) {
            ServiceNotification.createChannel(context)
            CoroutineScope(Dispatchers.IO).launch {
                // flowWithLifecycle stops collecting when the lifecycle drops below STARTED and
                // restarts when it returns, so commands are processed only while the app is
                // visible.
                friendsOnMapState.lastCommandFlow.flowWithLifecycle(lifeCycle, Lifecycle.State.STARTED).collect { command ->
                    if (command != null) {
                        useCase.processCommand(command)
                    } else {
                        Log.w(TAG, "push command is null!")
                    }
                }
            }
        } else Log.d(TAG, "feature disabled")
        // Runs even with the feature disabled, and each token emission asks the use case to
        // re-check feature and user status.
        CoroutineScope(Dispatchers.IO).launch {
            userInfoProvider.tokenFlow.flowWithLifecycle(lifeCycle, Lifecycle.State.STARTED).collect {
                Log.i("Grym/FriendsOnMap/FriendsAppStateController", "send point from token flow")
                useCase.handleFeatureOrUserStatusChanged()
            }
        }
        // Registered last, so enable or disable callbacks arrive only after the collectors above
        // are launched.
        featureConfig.setEnableChangeListener(this)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        if (featureConfig.enabled) {
            appState.isForeground = true
            useCase.handleAppStart()
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        // The foreground flag is cleared before the use case is told that the app stopped.
        if (featureConfig.enabled) {
            appState.isForeground = false
            useCase.handleAppStop()
        }
    }

    override fun featureEnabled() {
        ServiceNotification.createChannel(context)
        CoroutineScope(Dispatchers.Default).launch {
            Log.i(TAG, "send point from feature enabled")
            useCase.handleFeatureOrUserStatusChanged()
        }
    }

    override fun featureDisabled() {
        useCase.disableFeature()
    }

    companion object {
        const val TAG = "Grym/FriendsOnMap/FriendsAppStateController"
    }
}
