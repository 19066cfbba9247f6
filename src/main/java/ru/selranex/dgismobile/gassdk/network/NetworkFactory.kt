/*
 * Builds the SDK's network services from one config. It creates OkHttp clients, Retrofit instances
 * and API proxies lazily and keeps one of each per factory, guarded by Kotlin's default
 * synchronized lazy. A base client with the logging and auth interceptors is copied into a default
 * client and into a long-poll client with 60-second timeouts. The card payment gateway gets its
 * own client and base URL. Each getter returns a fresh service, but the proxies, clients and the
 * single error handler behind it are shared.
 */
package ru.selranex.dgismobile.gassdk.network

import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Converter
import retrofit2.Retrofit
import java.util.concurrent.TimeUnit
import ru.selranex.dgismobile.gassdk.core.errors.ErrorHandler
import ru.selranex.dgismobile.gassdk.core.managers.logs.LogManager
import ru.selranex.dgismobile.gassdk.core.network.config.NetworkConfig
import ru.selranex.dgismobile.gassdk.core.network.headers.NetworkHeaderProvider
import ru.selranex.dgismobile.gassdk.core.network.services.cardpayment.CardPaymentNetworkService
import ru.selranex.dgismobile.gassdk.core.network.services.gasorder.GasOrderNetworkService
import ru.selranex.dgismobile.gassdk.core.network.services.gasstation.GasStationNetworkService
import ru.selranex.dgismobile.gassdk.core.network.services.userprofile.UserProfileNetworkService
import ru.selranex.dgismobile.gassdk.core.providers.config.AppConfigProvider
import ru.selranex.dgismobile.gassdk.network.errors.NetworkErrorHandler
import ru.selranex.dgismobile.gassdk.network.interceptors.AuthInterceptor
import ru.selranex.dgismobile.gassdk.network.interceptors.LogInterceptor
import ru.selranex.dgismobile.gassdk.network.services.v1.cardpayment.CardPaymentApiV1
import ru.selranex.dgismobile.gassdk.network.services.v1.cardpayment.CardPaymentNetworkServiceV1
import ru.selranex.dgismobile.gassdk.network.services.v1.gasorder.GasOrderApiV1
import ru.selranex.dgismobile.gassdk.network.services.v1.gasorder.GasOrderNetworkServiceV1
import ru.selranex.dgismobile.gassdk.network.services.v1.gasorder.GasOrderPollApiV1
import ru.selranex.dgismobile.gassdk.network.services.v1.gasstation.GasStationApiV1
import ru.selranex.dgismobile.gassdk.network.services.v1.gasstation.GasStationNetworkServiceV1
import ru.selranex.dgismobile.gassdk.network.services.v1.userprofile.UserProfileApiV1
import ru.selranex.dgismobile.gassdk.network.services.v1.userprofile.UserProfileNetworkServiceV1
import ru.selranex.dgismobile.gassdk.network.utils.OkHttpClientBuilder
import ru.selranex.dgismobile.gassdk.network.utils.RetrofitWithFactories

class NetworkFactory(
    private val config: NetworkConfig,
    private val headerProvider: NetworkHeaderProvider,
    private val logManager: LogManager,
    private val json: Json,
    private val appConfigProvider: AppConfigProvider,
) {

    /**
     * Created once and added to both the base client and the card payment client, so both chains
     * share this one LogInterceptor instance.
     */
    private val logInterceptor by lazy { LogInterceptor(logManager) }

    private val authInterceptor: AuthInterceptor by lazy {
        AuthInterceptor(appConfigProvider)
    }

    /**
     * Used only as the template for okHttpClient. The body-level HttpLoggingInterceptor is added
     * only when config.isDebugLogs is true, and it comes before logInterceptor and
     * authInterceptor.
     */
    private val baseOkHttpClient: OkHttpClient by lazy {
        OkHttpClientBuilder()
            .build {
                if (config.isDebugLogs) {
                    interceptors.add(HttpLoggingInterceptor().apply {
                        level = HttpLoggingInterceptor.Level.BODY
                    })
                }
                interceptors.add(logInterceptor)
                interceptors.add(authInterceptor)
            }
    }

    /**
     * Общий OkHttpClient (без увеличенных таймаутов для long poll).
     * Используется всеми Retrofit экземплярами, кроме pollRetrofit.
     */
    private val okHttpClient: OkHttpClient by lazy {
        // newBuilder copies the base client's interceptors and settings, so this client keeps the
        // same logging and auth chain.
        baseOkHttpClient.newBuilder().build()
    }

    /**
     * OkHttpClient только для long poll запросов с увеличенными таймаутами.
     * Использует тот же пул соединений, что и okHttpClient (newBuilder создаёт shallow copy).
     */
    private val longPollOkHttpClient: OkHttpClient by lazy {
        // Derived from okHttpClient, so it inherits its interceptors and changes only the connect,
        // read and write timeouts to POLL_TIMEOUT_SEC, 60 seconds each.
        okHttpClient.newBuilder()
            .connectTimeout(POLL_TIMEOUT_SEC, TimeUnit.SECONDS)
            .readTimeout(POLL_TIMEOUT_SEC, TimeUnit.SECONDS)
            .writeTimeout(POLL_TIMEOUT_SEC, TimeUnit.SECONDS)
            .build()
    }

    private val jsonConverterFactory: Converter.Factory by lazy {
        // Request and response bodies are encoded and decoded with the injected Json instance, and
        // request bodies are tagged as application/json.
        json.asConverterFactory(APPLICATION_JSON.toMediaType())
    }

    /**
     * This list is shared by all three Retrofit instances, so a factory added here applies to the
     * main, poll and card payment APIs alike.
     */
    private val converterFactories: List<Converter.Factory> by lazy {
        listOf(
            jsonConverterFactory,
        )
    }

    /**
     * Main Retrofit for config.baseUrl. pollRetrofit uses the same base URL and differs only in
     * its client.
     */
    private val retrofit: Retrofit by lazy {
        RetrofitWithFactories.create(
            okHttpClient = okHttpClient,
            baseUrl = config.baseUrl,
            converterFactories = converterFactories
        )
    }

    /**
     * Retrofit для long poll запросов (с увеличенными таймаутами).
     * Используется только для GasOrderPollApiV1.
     */
    private val pollRetrofit: Retrofit by lazy {
        RetrofitWithFactories.create(
            okHttpClient = longPollOkHttpClient,
            baseUrl = config.baseUrl,
            converterFactories = converterFactories
        )
    }

    /**
     * Retrofit платежного шлюза (cardPaymentUrl). Its client logs but adds no fuel API token.
     */
    private val cardPaymentRetrofit: Retrofit by lazy {
        // This client is built separately rather than from baseOkHttpClient, so the debug body
        // logger is never added here, even when config.isDebugLogs is true.
        RetrofitWithFactories.create(
            okHttpClient = OkHttpClientBuilder().build { interceptors.add(logInterceptor) },
            baseUrl = config.cardPaymentUrl,
            converterFactories = converterFactories
        )
    }

    private val cardPaymentApiV1 by lazy {
        cardPaymentRetrofit.create(CardPaymentApiV1::class.java)
    }

    private val gasStationApiV1 by lazy {
        retrofit.create(GasStationApiV1::class.java)
    }

    private val gasOrderApiV1 by lazy {
        retrofit.create(GasOrderApiV1::class.java)
    }

    /**
     * API для long poll запросов с увеличенными таймаутами.
     */
    private val gasOrderPollApiV1 by lazy {
        // Bound to pollRetrofit, so its calls get longPollOkHttpClient's 60-second timeouts, while
        // gasOrderApiV1 keeps the default client.
        pollRetrofit.create(GasOrderPollApiV1::class.java)
    }

    private val userProfileApiV1 by lazy {
        retrofit.create(UserProfileApiV1::class.java)
    }

    private val _networkErrorHandler by lazy {
        NetworkErrorHandler()
    }

    /**
     * Exposes the single NetworkErrorHandler as an ErrorHandler, and every service getter passes
     * this same instance.
     */
    val networkErrorHandler: ErrorHandler
        get() = _networkErrorHandler

    /**
     * Returns a new service on each call. The first call forces both the default and the long-poll
     * clients to be built, because the service needs both order APIs.
     */
    fun getGasOrderNetworkService(): GasOrderNetworkService {
        return GasOrderNetworkServiceV1(
            gasOrderApi = gasOrderApiV1,
            gasOrderPollApi = gasOrderPollApiV1,
            headerProvider = headerProvider,
            errorHandler = networkErrorHandler,
            json = json
        )
    }

    fun getGasStationNetworkService(): GasStationNetworkService {
        return GasStationNetworkServiceV1(
            gasStationApi = gasStationApiV1,
            headerProvider = headerProvider,
            errorHandler = networkErrorHandler,
        )
    }

    fun getUserProfileNetworkService(): UserProfileNetworkService {
        return UserProfileNetworkServiceV1(
            userProfileApi = userProfileApiV1,
            headerProvider = headerProvider,
            errorHandler = networkErrorHandler,
        )
    }

    /**
     * This is the only getter that reaches cardPaymentRetrofit. Calling just this one builds the
     * card payment client but never the base, default or poll clients, and it never creates
     * authInterceptor. No header provider is passed here.
     */
    fun getCardPaymentNetworkService(): CardPaymentNetworkService {
        return CardPaymentNetworkServiceV1(
            paymentApiV1 = cardPaymentApiV1,
            errorHandler = networkErrorHandler,
        )
    }

    companion object {
        /**
         * Parsed into the media type given to the JSON converter factory.
         */
        private const val APPLICATION_JSON = "application/json"

        /** Таймаут для long polling запросов (секунды) */
        private const val POLL_TIMEOUT_SEC = 60L
    }

}
