package ru.selranex.ai.agent

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.selranex.ai.agent.api.IAgent
import ru.selranex.ai.agent.api.IInitializeInteractor
import ru.selranex.ai.agent.integration.analytics.AnalyticsPlugin
import ru.selranex.ai.agent.integration.analytics.AnalyticsPluginImpl
import ru.selranex.logging.Log
import java.util.concurrent.atomic.AtomicReference

/**
 * Мост между нативным C++ кодом и Kotlin иерархией агента.
 * Обеспечивает вызов Kotlin методов из C++.
 */
internal class AgentBridge(
    /**
     * Нативный указатель, передаётся из jni функций.
     * Нужен для отправки аналитики и уведомлений о состоянии в нативную часть.
     */
    @Volatile
    private var nativePtr: Long,
) : KoinComponent {
    private val agent: IAgent by inject<IAgent>()

    private val analyticsPlugin: AnalyticsPlugin by inject<AnalyticsPlugin>()

    internal val initializeInteractor: IInitializeInteractor by inject()

    // Scope для управления корутинами
    private val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())

    /**
     * Внутреннее состояние инициализации
     */
    private val initializationState = AtomicReference(InitializationState.NOT_INITIALIZED)

    init {
        // Reading analyticsPlugin here resolves the lazy Koin injection when the bridge is
        // constructed.
        setupAnalytics()
    }

    /**
     * UnsatisfiedLinkError is an Error, not an Exception, so it needs its own catch; a failed
     * callback is only logged and never propagates.
     */
    private fun notifyStateChanged(state: InitializationState) {
        try {
            nativeOnInitializationStateChanged(nativePtr, state.value)
            Log.d(TAG, "Notified native code about state change: $state")
        } catch (e: UnsatisfiedLinkError) {
            Log.w(TAG, "Native callback not available, state: $state", e)
        } catch (e: Exception) {
            Log.e(TAG, "Failed to notify native code about state change: $state", e)
        }
    }

    /**
     * Получить текущее состояние инициализации (Int для JNI)
     */
    fun getInitializationState(): Int {
        return initializationState.get().value
    }

    /**
     * Отправляем аналитику в нативную часть
     */
    private fun setupAnalytics() {
        (analyticsPlugin as? AnalyticsPluginImpl)?.nativeAnalyticsHandler = { event: String ->
            nativeOnDispatchAnalytics(nativePtr, event)
        }
    }

    fun initialize() {
        Log.d(TAG, "AgentBridge initialized")
    }

    /**
     * Проверяет, завершена ли инициализация AI Agent
     */
    fun isInitialized(): Boolean {
        return initializationState.get() == InitializationState.INITIALIZED
    }

    /**
     * Запускает инициализацию AI Agent в фоновом потоке с автоматическим отслеживанием состояния
     * Об изменениях состояния уведомляется нативная часть
     * @param baseUrl URL для B2C API
     * @param termsOfServiceUrl  URL для соглашения к политике конфиденциальности
     * @param entryPoint точка входа B2C
     * @return true если инициализация запущена, false если она уже запущена или завершена
     */
    fun startInitialization(baseUrl: String, termsOfServiceUrl: String, entryPoint: String): Boolean {
        val currentState = initializationState.get()

        // Проверка состояния перед переходом
        if (currentState == InitializationState.INITIALIZING ||
            currentState == InitializationState.INITIALIZED) {
            Log.w(TAG, "Initialization already started or completed, current state: $currentState")
            return false
        }

        // Атомарный переход в состояние INITIALIZING
        while (!initializationState.compareAndSet(
                currentState,
                InitializationState.INITIALIZING
        )) {
            // Проверяем повторно, если другой поток изменил состояние
            if (initializationState.get() != currentState) {
                Log.w(TAG, "Failed to set INITIALIZING state, concurrent initialization attempt")
                return false
            }
        }

        Log.d(TAG, "Starting AI Agent initialization in background")
        // Native code hears INITIALIZING before the background work starts.
        notifyStateChanged(InitializationState.INITIALIZING)

        // SupervisorJob keeps a failed launch from cancelling the scope for later launches.
        scope.launch {
            try {
                withContext(Dispatchers.Default) {
                    initializeInteractor.initialize(baseUrl, termsOfServiceUrl, entryPoint).getOrThrow()
                }

                // The state is set before the native notification, so getInitializationState
                // already returns the new value during the callback.
                initializationState.set(InitializationState.INITIALIZED)
                notifyStateChanged(InitializationState.INITIALIZED)

                Log.i(TAG, "AI Agent initialization completed successfully")
            } catch (e: Exception) {
                // A failure Result turned into an exception by getOrThrow also lands here as
                // FAILED.
                initializationState.set(InitializationState.FAILED)
                notifyStateChanged(InitializationState.FAILED)

                Log.e(TAG, "AI Agent initialization failed", e)
            }
        }

        return true
    }

    fun launchAssistant(
        launchDataJson: String,
        entryPoint: String,
    ): Boolean {
        // Returns false unless INITIALIZED; exceptions from agent.launch also become false.
        val currentState = initializationState.get()
        if (currentState != InitializationState.INITIALIZED) {
            Log.e(TAG, "Cannot launch assistant: not initialized (state: $currentState)")
            return false
        }

        Log.d(TAG, "Launching assistant with data: $launchDataJson")
        return try {
            agent.launch(launchDataJson = launchDataJson, entryPoint = entryPoint)
            true
        } catch (e: Exception) {
            Log.e(TAG, "Failed to launch assistant", e)
            false
        }
    }

    private external fun nativeOnDispatchAnalytics(nativePtr: Long, eventJson: String)

    private external fun nativeOnInitializationStateChanged(nativePtr: Long, state: Int)

    companion object {
        private const val TAG = "Grym/AI/AgentBridge"
    }
}
