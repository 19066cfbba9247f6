/*
 * Drives a BLE payment SDK for native code, which starts and stops background scanning and
 * receives results and stop notices over JNI through nativePtr. A start is skipped while NFC is
 * enabled or a restart is pending. Each start schedules an automatic stop after the requested
 * duration. A forwarded result schedules a restart 7 seconds later. Handler, flags and runnables
 * live in the companion object and are shared by all instances.
 */
package ru.selranex.blepay

import android.app.Activity
import android.nfc.NfcAdapter
import android.os.Handler
import android.os.Looper
import modern.payments.clientBle.api.BleSdkConfig
import modern.payments.clientBle.api.BleSdkResult
import modern.payments.clientBle.api.ClientBleSdk
import modern.payments.clientBle.api.SPayState
import ru.selranex.dgismobile.R
import ru.selranex.logging.Log

/**
 * Bridge для взаимодействия с BLE Payment SDK
 */
class BlePaymentBridge(@Volatile private var nativePtr: Long) {

    /**
     * Коды статусов платежа для нативного кода
     */
    enum class PaymentStatus(val code: Int) {
        /**
         * These codes are the resultCode values passed to nativeBlePaymentResult;
         * handlePaymentResult never forwards UNAVAILABLE, it only logs it.
         */
        SUCCESS(0),
        ERROR(1),
        CANCEL(2),
        UNAVAILABLE(3)

    }

    /**
     * Получить текущую Activity из нативного кода
     */
    external fun getActivity(): Activity?

    /**
     * Отправить результат платежа в нативный код
     */
    external fun nativeBlePaymentResult(
        nativePtr: Long,
        resultCode: Int,
        sessionId: String
    )


    /**
     * Уведомить нативный код об остановке BLE сканирования
     */
    external fun nativePaymentStoppedCallback(
        nativePtr: Long,
    )

    /**
     * Создать конфигурацию для BLE Payment SDK
     */
    private fun createConfig(): BleSdkConfig {
        // getActivity is a JNI call; on null, requireNotNull throws IllegalArgumentException,
        // which startBackgroundScanning catches and logs, so the SDK is not started.
        val activity = getActivity()
        requireNotNull(activity) { "Activity must not be null" }

        val key = activity.getString(R.string.ble_pay_key)
        val appId = activity.applicationContext.packageName
        val appName = APP_NAME
        val regularTypeface = activity.applicationContext.resources.getFont(
            R.font.sb_sans_text_regular
        )
        val semiboldTypeface = activity.applicationContext.resources.getFont(
            R.font.sb_sans_text_semibold
        )

        val sdkTypeface =
            BleSdkConfig.SdkTypeface(regularTypeface, semiboldTypeface)
        // The theme is read only here, so a value set by updateTheme takes effect at the next
        // start of scanning.
        val theme = if (isDarkTheme) BleSdkConfig.SdkTheme.Dark
        else BleSdkConfig.SdkTheme.Light

        // The trailing lambda is the SDK's result callback; every payment outcome enters the
        // bridge through handlePaymentResult.
        return BleSdkConfig(activity, key, appId, appName, sdkTypeface, theme) { result ->
            handlePaymentResult(result)
        }
    }

    /**
     * Обработка результата платежа
     */
    private fun handlePaymentResult(result: BleSdkResult) {
        val resultCode = when (result.state) {
            SPayState.Success -> PaymentStatus.SUCCESS.code
            SPayState.Cancel -> PaymentStatus.CANCEL.code
            is SPayState.Fail -> PaymentStatus.ERROR.code
            is SPayState.Unavailable -> PaymentStatus.UNAVAILABLE.code
        }

        if (resultCode == PaymentStatus.UNAVAILABLE.code) {
            // The cast cannot fail: resultCode equals the UNAVAILABLE code only when the
            // Unavailable branch above matched.
            val unavailableReason = (result.state as SPayState.Unavailable).error
            Log.i(
                TAG,
                "Payment unavailable due to: $unavailableReason"
            )
            return
        }

        Log.d(TAG, "Payment result: state is $resultCode. Description is ${result.description}.")

        sendPaymentResultToNative(resultCode, result.localSessionId)

        // lastScanDuration stays 0 until startBackgroundScanning records a duration, so a result
        // arriving before any start schedules no restart.
        if (lastScanDuration > 0L) {
            Log.d(TAG, "Scheduling background scanning restart in 7 seconds")
            scanStartRunnable?.let(mainHandler::removeCallbacks)
            scanStartRunnable = Runnable {
                Log.d(
                    TAG,
                    "Restarting background scanning after payment with duration: ${lastScanDuration / 1000} seconds"
                )
                // Cleared before calling startBackgroundScanning, because that method refuses to
                // start while scanStartRunnable is non-null.
                scanStartRunnable = null
                startBackgroundScanning(lastScanDuration)
            }.also { runnable ->
                mainHandler.postDelayed(runnable, RESTART_DELAY_MS)
            }
        }
    }

    /**
     * Проверка доступности NFC на устройстве
     */
    private fun isNfcAvailableAndEnabled(): Boolean {
        // Returns true only for an existing, enabled adapter; a null activity, missing or disabled
        // adapter, or any exception gives false, letting the BLE scan proceed.
        return try {
            val activity = getActivity() ?: run {
                Log.d(TAG, "Activity is null, cannot check NFC status")
                return false
            }

            val nfcAdapter = NfcAdapter.getDefaultAdapter(activity)
            when {
                nfcAdapter == null -> {
                    Log.d(TAG, "NFC is not supported on this device")
                    false
                }

                !nfcAdapter.isEnabled -> {
                    Log.d(TAG, "NFC is disabled on this device")
                    false
                }

                else -> {
                    Log.d(TAG, "NFC is available and enabled")
                    true
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "Error checking NFC status", e)
            false
        }
    }

    /**
     * Отправить результат платежа в нативный код
     */
    private fun sendPaymentResultToNative(resultCode: Int, sessionId: String) {
        // JNI exceptions are logged and swallowed, so the restart scheduling after this call still
        // runs.
        try {
            Log.d(TAG, "Sending payment result to native: $resultCode")
            nativeBlePaymentResult(
                nativePtr,
                resultCode,
                sessionId
            )
        } catch (e: Exception) {
            Log.e(TAG, "Failed to send payment result to native", e)
        }
    }

    /**
     * Вызывается из нативной стороны перед уничтожением моста.
     */
    fun cppDestroyed() {
        nativePtr = 0L
    }

    /**
     * Начать фоновое BLE сканирование для платежей
     * Автоматически остановится через указанное время
     */
    fun startBackgroundScanning(scanDuration: Long) {
        // Runs on the main looper like the other posts; for example scanDuration 30000 is logged
        // as 30 seconds by integer division.
        mainHandler.post {
            try {
                // Не запускаем сканирование, если уже запланирован перезапуск или доступен NFC
                if (scanStartRunnable == null && !isNfcAvailableAndEnabled()) {
                    Log.d(TAG, "Starting BLE Payment background scanning for ${scanDuration / 1000} seconds")

                    // Cancelling the earlier stop makes the new duration count from this start.
                    scanStopRunnable?.let(mainHandler::removeCallbacks)
                    lastScanDuration = scanDuration
                    ClientBleSdk.getInstance().startBackgroundPayment(createConfig())

                    // Планируем автоматическую остановку сканирования
                    scanStopRunnable = Runnable {
                        Log.d(TAG, "Scan duration expired, stopping background scanning")
                        stopBackgroundScanning()
                    }.also { runnable ->
                        mainHandler.postDelayed(runnable, scanDuration)
                    }
                }
            } catch (e: Exception) {
                Log.e(TAG, "Failed to start BLE background payment in main thread", e)
            }
        }
    }

    /**
     * Остановить фоновое BLE сканирование
     */
    fun stopBackgroundScanning() {
        mainHandler.post {
            try {
                // While the SDK's UI is showing, the stop is dropped entirely: runnables stay and
                // native gets no stopped callback.
                if (!ClientBleSdk.getInstance().isUiActive()) {
                    val stopRunnable = scanStopRunnable
                    if (stopRunnable != null) {
                        mainHandler.removeCallbacks(stopRunnable)
                    }
                    scanStopRunnable = null
                    val startRunnable = scanStartRunnable
                    // Cancelling a pending restart keeps a result that arrived just before the
                    // stop from starting scanning again.
                    if (startRunnable != null) {
                        mainHandler.removeCallbacks(startRunnable)
                    }
                    scanStartRunnable = null
                    ClientBleSdk.getInstance().stopBackgroundPayment()
                    Log.d(TAG, "BLE background scanning stopped")

                    // Native is told about the stop only after the SDK has been stopped, and only
                    // on this path.
                    nativePaymentStoppedCallback(nativePtr)
                }
            } catch (e: Exception) {
                Log.e(TAG, "Failed to stop BLE background payment in main thread", e)
            }
        }
    }

    /**
     * Обновить тему BLE Payment SDK
     */
    fun updateTheme(isDark: Boolean) {
        mainHandler.post {
            isDarkTheme = isDark
        }
    }

    companion object {
        private const val TAG = "Grym/BlePayment"
        private const val APP_NAME = "MapGuide"

        private val mainHandler = Handler(Looper.getMainLooper())
        private var isDarkTheme = false
        private var lastScanDuration: Long = 0
        /**
         * Non-null means a restart after a payment is pending; startBackgroundScanning does
         * nothing while it is set.
         */
        private var scanStartRunnable: Runnable? = null
        private var scanStopRunnable: Runnable? = null
        private const val RESTART_DELAY_MS: Long = 7_000L
    }
}
