/*
 * Drives the payment SDK's start-up and publishes a three-state readiness flag to registered
 * listeners. initialize reads GreenPayConfig, so setConfig must run first. When that config is
 * off, or the SDK throws, the status becomes DISABLED. Otherwise the SDK is started with a
 * listener that, on its init event, runs the readiness check and sets READY or NOT_READY. Every
 * status assignment is followed by a notify pass over the listener set.
 */
package ru.selranex.dgismobile.payment.greenpay.sdk

import android.content.Context

import ru.selranex.dgismobile.payment.greenpay.sdk.config.GreenPayConfig

import spay.sdk.SPaySdkApp
import spay.sdk.api.SPayHelperConfig
import spay.sdk.api.SPaySdkInitConfig
import spay.sdk.api.SdkReadyCheckResult

object GreenPayInitializer {
    private const val TAG = "GreenPay/Initializer"

    private fun createSPaySdkInitConfig(context: Context): SPaySdkInitConfig {
        return SPaySdkInitConfig(
            enableBnpl = GreenPayConfig.isBnplEnabled,
            stage = GreenPayConfig.stage,
            helperConfig = SPayHelperConfig(
                isHelpersEnabled = true,
                disabledHelperTypes = GreenPayConfig.disabledHelpers,
            ),
            resultViewNeeded = GreenPayConfig.isResultViewNeeded,
            enableLogging = GreenPayConfig.isLoggingEnabled,
            listeners = { event ->
                // Once the SDK is initialized, check whether it is ready to accept payments
                SPaySdkApp.getInstance().isReadyForSPaySdk(context) { status ->
                    val isStatusReady = status == SdkReadyCheckResult.Ready
                    // Any check result other than Ready maps to NOT_READY, and that status lets a
                    // later initialize call try again.
                    GreenPayInitializer.status = when {
                        isStatusReady -> Status.READY
                        else -> Status.NOT_READY
                    }
                    notifyStatusChanged()
                    val statusText = GreenPayInitializer.status.name.lowercase()
                    GreenPayLogger.i(TAG, "Green Pay SDK is $statusText")
                    GreenPayLogger.d(TAG, "SDK initialization result: $event")
                }
            }
        )
    }

    /**
     * Starts as DISABLED until initialize runs, and can only be written inside this object.
     */
    var status = Status.DISABLED
        private set

    /**
     * The set keeps insertion order, so listeners are called in the order added, and an instance
     * registered twice is called once.
     */
    private val listeners = linkedSetOf<OnStatusChangedListener>()

    private fun notifyStatusChanged() {
        listeners.forEach {
            it.onStatusChanged()
        }
    }

    fun addOnStatusChangedListener(listener: OnStatusChangedListener) {
        listeners.add(listener)
    }

    fun removeOnStatusChangedListener(listener: OnStatusChangedListener) {
        listeners.remove(listener)
    }

    @Synchronized
    fun initialize(context: Context) {
        if (!GreenPayConfig.isEnabled) {
            status = Status.DISABLED
            notifyStatusChanged()
            GreenPayLogger.i(TAG, "Green Pay SDK is disabled")
            return
        }
        // Only READY short-circuits; after NOT_READY or DISABLED the SDK is initialized again with
        // a freshly built config.
        if (status == Status.READY) {
            return
        }
        // The built config captures context in its listener, and the readiness check later uses
        // it.
        val config = createSPaySdkInitConfig(context)
        try {
            SPaySdkApp.getInstance().initialize(context, config)
        } catch (e: Exception) {
            status = Status.DISABLED
            notifyStatusChanged()
            GreenPayLogger.e(TAG, "SDK initialization error", e)
        }
    }

    enum class Status { NOT_READY, READY, DISABLED }

    interface OnStatusChangedListener {
        fun onStatusChanged()
    }
}
