/*
 * Acts as the single entry point a host app uses to set up and launch the payment screens.
 * initialize() registers dependencies in EasyDI, then builds the logger, clickstream, settings
 * repository, typeface and secure storage from its factories. It clears caches when the
 * environment differs from the stored one, and only then marks the instance ready. pay() and
 * showOrders() share startSDK(), which refuses to run before initialization, clears the cache,
 * stores the request and callback in the settings repository and starts CrossoverActivity. close()
 * and logout() are no-ops until initialize() has succeeded.
 */
package modern.payments.crossoversdk

import android.content.Context
import android.content.Intent

import modern.payments.crossoversdk.api.COCallback
import modern.payments.crossoversdk.api.COEnvironment
import modern.payments.crossoversdk.api.COError
import modern.payments.crossoversdk.api.COInitializationResult
import modern.payments.crossoversdk.api.COOrdersRequest
import modern.payments.crossoversdk.api.COPaymentRequest
import modern.payments.crossoversdk.api.COPaymentResult
import modern.payments.crossoversdk.api.COPaymentState
import modern.payments.crossoversdk.api.CORequest
import modern.payments.crossoversdk.api.CoSdkSetupConfig
import modern.payments.crossoversdk.data.storage.impl.DefaultSharedPreferences
import modern.payments.crossoversdk.data.storage.impl.SecureSharedPreferences
import modern.payments.crossoversdk.di.EasyDI
import modern.payments.crossoversdk.di.InstanceNotFoundException
import modern.payments.crossoversdk.di.initDependencies
import modern.payments.crossoversdk.domain.reducer.COSdkAction
import modern.payments.crossoversdk.domain.reducer.COSdkReducer
import modern.payments.crossoversdk.domain.repository.COSettingRepository
import modern.payments.crossoversdk.presentation.base.SdkTypefaceProvider
import modern.payments.crossoversdk.presentation.view.clearCookies
import modern.payments.crossoversdk.util.ClearSdkUtil
import modern.payments.crossoversdk.util.extension.getAppNameFromPackage
import modern.payments.crossoversdk.util.logging.Logger
import modern.payments.crossoversdk.util.logging.LoggerFacade
import modern.payments.crossoversdk.util.metrics.clickstream.ClickstreamManager

/**
 * Sentinel for "no environment stored"; enum ordinals start at 0, so -1 cannot match a real entry.
 */
private const val NO_DATA = -1

public class CrossoverSdk private constructor() {

    /**
     * Resolved on first use, which is inside initialize() after initDependencies; touching it
     * earlier throws InstanceNotFoundException if no factory is registered.
     */
    private val clickstreamManager by lazy {
        val factory = EasyDI.entitiesMap[ClickstreamManager::class]
            ?: throw InstanceNotFoundException(ClickstreamManager::class)
        factory.create() as ClickstreamManager
    }

    /**
     * Assigned only in initialize(); startSDK() reads it only after the isInitialized check, which
     * is set after this assignment.
     */
    private lateinit var settingsRepository: COSettingRepository
    /**
     * Becomes true only at the end of a fully successful initialize(), and gates startSDK(),
     * close() and logout().
     */
    private var isInitialized = false

    companion object {

        @Volatile
        private var instance: CrossoverSdk? = null

        /**
         * Double-checked locking: the volatile read skips the lock once an instance exists, and
         * the second null check inside the lock stops two threads from each creating one.
         */
        public fun getInstance(): CrossoverSdk =
            instance ?: synchronized(this) {
                instance ?: CrossoverSdk()
                    .also { instance = it }
            }
    }

    /**
     * Example: the stored value is PROD and the new environment differs, so cached SDK data is
     * cleared first; either way the new environment is then saved.
     */
    private fun checkCacheData(environment: COEnvironment) {
        val factory = EasyDI.entitiesMap[DefaultSharedPreferences::class]
            ?: throw InstanceNotFoundException(DefaultSharedPreferences::class)
        val shared: DefaultSharedPreferences = factory.create() as DefaultSharedPreferences
        if(environment != shared.fetchEnvironment())
            resetOnStageChange()

        shared.saveEnvironment(environment)
    }

    /**
     * Reports SdkNotInitialized through the payment callback rather than throwing, so callers only
     * need to return on false.
     */
    private fun checkPaymentPossibility(
        payCallBack: COCallback
    ): Boolean {
        return if (isInitialized) {
            true
        } else {
            payCallBack.onResult(
                COPaymentResult(
                    state = COPaymentState.Error(
                        error = COError.SdkNotInitialized()
                    ),
                    null,
                    null
                )
            )
            false
        }
    }

    // Falls back to PROD when no environment was saved or the saved index is unknown
    private fun DefaultSharedPreferences.fetchEnvironment(): COEnvironment {
        // A missing value (-1) or an index that matches no entry both give PROD. On a first run
        // with a non-PROD environment, checkCacheData therefore sees a change and clears the
        // cache.
        return getData("PREF_ENV", NO_DATA).takeIf { it != NO_DATA }?.let { environmentIndex ->
                COEnvironment.entries.find { it.ordinal == environmentIndex }
        } ?: COEnvironment.PROD
    }

    private fun launchSdkActivity(context: Context) {
        val intent = Intent(context, CrossoverActivity::class.java)
            .apply { setFlags(Intent.FLAG_ACTIVITY_NEW_TASK) }
        context.startActivity(intent)
    }

    private fun resetOnStageChange() {
        val factory = EasyDI.entitiesMap[ClearSdkUtil::class]
            ?: throw InstanceNotFoundException(ClearSdkUtil::class)
        val util: ClearSdkUtil = factory.create() as ClearSdkUtil
        util.clearSdkCacheOnStageChange()
    }

    private fun DefaultSharedPreferences.saveEnvironment(mode: COEnvironment) {
        putData("PREF_ENV", mode.ordinal)
    }

    private fun startSDK(context: Context, request: CORequest, paymentCallBack: COCallback) {
        if (!checkPaymentPossibility(paymentCallBack)) return

        // The cache is cleared before the new parameters are saved, so data from an earlier
        // session does not carry into this one.
        val factory = EasyDI.entitiesMap[ClearSdkUtil::class]
            ?: throw InstanceNotFoundException(ClearSdkUtil::class)
        val util: ClearSdkUtil = factory.create() as ClearSdkUtil
        util.clearSdkCache()

        settingsRepository.saveStartSDKParameters(
            request = request,
            appName = context.getAppNameFromPackage(request.packageName),
            callback = paymentCallBack
        )
        LoggerFacade.log(message = "SDK successfully started!")
        launchSdkActivity(context)
    }

    public fun close() {
        if (!isInitialized) return
        // Any failure, including a missing reducer factory, is logged instead of propagating to
        // the host.
        runCatching {
            val factory = EasyDI.entitiesMap[COSdkReducer::class]
                ?: throw InstanceNotFoundException(COSdkReducer::class)
            val reducer: COSdkReducer = factory.create() as COSdkReducer
            reducer.intent(COSdkAction.CancelSdkAction)
        }.onFailure {
            LoggerFacade.log(message = "close sdk failed with $it")
        }
    }

    public fun initialize(initConfig: CoSdkSetupConfig) {
        // Any exception is reported as Fail. Steps that ran before the failure stay applied, but
        // isInitialized stays false.
        runCatching {
            // Must run first, because every factory lookup below depends on the entries it
            // registers.
            EasyDI.initDependencies(initConfig.context.applicationContext, initConfig.environment, initConfig.needLogs)

            val loggerFactory = EasyDI.entitiesMap[Logger::class]
                ?: throw InstanceNotFoundException(Logger::class)
            LoggerFacade.initialize(
                listOf(loggerFactory.create() as Logger),
                initConfig.needLogs
            )

            clickstreamManager.initializeClickstream()

            val repositoryFactory = EasyDI.entitiesMap[COSettingRepository::class]
                ?: throw InstanceNotFoundException(COSettingRepository::class)
            val repository = repositoryFactory.create() as COSettingRepository
            repository.setOptions(initConfig.environment, initConfig.features)
            settingsRepository = repository
            SdkTypefaceProvider.initialize(initConfig.typeface)
            val preferencesFactory = EasyDI.entitiesMap[SecureSharedPreferences::class]
                ?: throw InstanceNotFoundException(SecureSharedPreferences::class)
            val secureSharedPreferences: SecureSharedPreferences =
                preferencesFactory.create() as SecureSharedPreferences
            secureSharedPreferences.initialize()

            // Runs after secure storage is initialized, because an environment change triggers
            // cache clearing.
            checkCacheData(initConfig.environment)

            // Set before the success callback, so the host can call pay() from inside that
            // callback.
            isInitialized = true

            initConfig.callback.invoke(COInitializationResult.Success)
            LoggerFacade.log(message = "SDK successfully initialized!")
        }.onFailure {
            LoggerFacade.log(message = "SDK initialization failed: ${it.message}")
            initConfig.callback.invoke(
                COInitializationResult.Fail(
                    error = COError.SdkInitializedWasNotSuccess(exception = it)
                )
            )
        }
    }

    /**
     * Unlike close(), this path is not wrapped in runCatching, so a missing factory throws to the
     * caller.
     */
    public fun logout() {
        if (isInitialized) {
            clearCookies()
            val factory = EasyDI.entitiesMap[SecureSharedPreferences::class]
                ?: throw InstanceNotFoundException(SecureSharedPreferences::class)
            val securePref: SecureSharedPreferences = factory.create() as SecureSharedPreferences

            // Saved data is dropped only when secure storage reports it has been initialized.
            if (securePref.isInitialized) {
                securePref.dropSavedData()
            }
        }
    }

    /**
     * Shares startSDK() with showOrders(); only the request type passed into the settings
     * repository differs.
     */
    public fun pay(context: Context, request: COPaymentRequest, paymentCallBack: COCallback) {
        startSDK(context, request, paymentCallBack)
    }

    public fun showOrders(context: Context, request: COOrdersRequest, paymentCallBack: COCallback) {
        startSDK(context, request, paymentCallBack)
    }
}
