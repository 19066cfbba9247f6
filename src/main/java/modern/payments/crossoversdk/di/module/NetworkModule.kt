/*
 * Registers lazily built networking singletons in the EasyDI entitiesMap and picks, per endpoint,
 * either a mock or a network data source. Registering only stores factories, and the dependencies
 * they name are looked up when create() first runs. So ConfigRepository, COSettingRepository,
 * SecureSharedPreferences, MetricsEventImpl and GsonConverterFactory must be registered before
 * that first call, whatever order the registrations come in. Each network data source gets its own
 * OkHttpClient and Retrofit service from createRetrofitApi, and all of them share one logging
 * interceptor. The payment and catalog clients add a header interceptor that decorates every
 * request with tracing, session and authorization headers taken from shared handlers and the
 * settings repository.
 */
package modern.payments.crossoversdk.di.module

import modern.payments.crossoversdk.api.COEnvironment
import modern.payments.crossoversdk.data.metrics.events.impl.MetricsEventImpl
import modern.payments.crossoversdk.data.network.api.CatalogApi
import modern.payments.crossoversdk.data.network.api.PaymentApi
import modern.payments.crossoversdk.data.network.api.UnsafeSdkFlowApi
import modern.payments.crossoversdk.data.network.headers.B3HeaderBuilder
import modern.payments.crossoversdk.data.network.headers.SetCookieHandler
import modern.payments.crossoversdk.data.network.headers.SetCookieHandlerImpl
import modern.payments.crossoversdk.data.network.headers.XPodStickyHandler
import modern.payments.crossoversdk.data.network.headers.XPodStickyHandlerImpl
import modern.payments.crossoversdk.data.network.headers.addCookieHeader
import modern.payments.crossoversdk.data.network.headers.addHeaderIfNotEmpty
import modern.payments.crossoversdk.data.network.headers.processHeaders
import modern.payments.crossoversdk.data.source.COCatalogDataSource
import modern.payments.crossoversdk.data.source.COCatalogMockDataSource
import modern.payments.crossoversdk.data.source.COCatalogNetworkDataSource
import modern.payments.crossoversdk.data.source.COPaymentDataSource
import modern.payments.crossoversdk.data.source.COPaymentMockDataSource
import modern.payments.crossoversdk.data.source.COPaymentNetworkDataSource
import modern.payments.crossoversdk.data.source.ConfigDataSource
import modern.payments.crossoversdk.data.source.ConfigMockDataSource
import modern.payments.crossoversdk.data.source.ConfigNetworkDataSource
import modern.payments.crossoversdk.data.ssl.CustomSslInteractorImpl
import modern.payments.crossoversdk.data.ssl.SSLInteractor
import modern.payments.crossoversdk.data.ssl.UnsafeSslInteractorImpl
import modern.payments.crossoversdk.data.storage.impl.SecureSharedPreferences
import modern.payments.crossoversdk.di.EasyDI
import modern.payments.crossoversdk.di.Factory
import modern.payments.crossoversdk.di.InstanceNotFoundException
import modern.payments.crossoversdk.domain.repository.COSettingRepository
import modern.payments.crossoversdk.domain.repository.ConfigRepository
import modern.payments.crossoversdk.util.applyIfNotNull
import modern.payments.crossoversdk.util.generateUUID32Sym
import modern.payments.crossoversdk.util.getCurrentUtcTime
import modern.payments.crossoversdk.util.getTimestamp
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * Together with READ_TIMEOUT_SECONDS this gives every client a 30-second limit; createOkHttpClient
 * also uses the read value for the connect timeout.
 */
private const val WRITE_TIMEOUT_SECONDS = 30L

private const val READ_TIMEOUT_SECONDS = 30L

/**
 * environment and needLogs are captured by the factories and read only when each factory first
 * builds its instance. Calling this again puts new factories in the map, and instances handed out
 * earlier stay in use wherever they were taken.
 */
@Suppress("LongMethod")
internal fun EasyDI.createNetworkDependencies(environment: COEnvironment, needLogs: Boolean) {
	// Each factory lazily creates one shared instance on first request.
	entitiesMap[B3HeaderBuilder::class] = object : Factory<Any> {
		// Volatile so that a thread taking the unlocked fast path below sees an instance that
		// another thread finished building inside the lock.
		@Volatile
		private var _dependency: Any? = null

		override fun create(): Any {
			// Fast path: once the instance exists, it is returned without taking the lock.
			_dependency?.let { return it }
			// Locking on the factory object lets only one thread build at a time. The null check
			// inside the lock stops two threads that both missed the fast path from each creating
			// a builder.
			synchronized(this) {
				return _dependency ?: B3HeaderBuilder().also { _dependency = it }
			}
		}
	}
	entitiesMap[XPodStickyHandler::class] = object : Factory<Any> {
		@Volatile
		private var _dependency: Any? = null

		override fun create(): Any {
			_dependency?.let { return it }
			synchronized(this) {
				return _dependency ?: XPodStickyHandlerImpl().also { _dependency = it }
			}
		}
	}
	entitiesMap[HttpLoggingInterceptor::class] = object : Factory<Any> {
		@Volatile
		private var _dependency: Any? = null

		override fun create(): Any {
			_dependency?.let { return it }
			synchronized(this) {
				// needLogs picks the logging level once; the same interceptor is then handed to
				// all three clients.
				return _dependency ?: httpLoggingInterceptor(needLogs).also { _dependency = it }
			}
		}
	}
	entitiesMap[UnsafeSslInteractorImpl::class] = object : Factory<Any> {
		@Volatile
		private var _dependency: Any? = null

		override fun create(): Any {
			_dependency?.let { return it }
			synchronized(this) {
				return _dependency ?: UnsafeSslInteractorImpl().also { _dependency = it }
			}
		}
	}
	entitiesMap[CustomSslInteractorImpl::class] = object : Factory<Any> {
		@Volatile
		private var _dependency: Any? = null

		override fun create(): Any {
			_dependency?.let { return it }
			synchronized(this) {
				// Both repositories are resolved while this factory's lock is held. If either is
				// missing, InstanceNotFoundException propagates, _dependency stays null and the
				// next create() tries again.
				return _dependency ?: CustomSslInteractorImpl(
					configRepository = (EasyDI.entitiesMap[ConfigRepository::class]
						?: throw InstanceNotFoundException(ConfigRepository::class)).create() as ConfigRepository,
					settingRepository = (EasyDI.entitiesMap[COSettingRepository::class]
						?: throw InstanceNotFoundException(COSettingRepository::class)).create() as COSettingRepository
				).also { _dependency = it }
			}
		}
	}
	entitiesMap[SetCookieHandler::class] = object : Factory<Any> {
		@Volatile
		private var _dependency: Any? = null

		override fun create(): Any {
			_dependency?.let { return it }
			synchronized(this) {
				// The dependencies are looked up by their concrete class keys, so
				// SecureSharedPreferences and MetricsEventImpl must be registered under exactly
				// those classes.
				return _dependency ?: SetCookieHandlerImpl(
					sharedPreferences = (EasyDI.entitiesMap[SecureSharedPreferences::class]
						?: throw InstanceNotFoundException(SecureSharedPreferences::class)).create() as SecureSharedPreferences,
					metricsEvent = (EasyDI.entitiesMap[MetricsEventImpl::class]
						?: throw InstanceNotFoundException(MetricsEventImpl::class)).create() as MetricsEventImpl
				).also { _dependency = it }
			}
		}
	}
	entitiesMap[ConfigNetworkDataSource::class] = object : Factory<Any> {
		@Volatile
		private var _dependency: Any? = null

		override fun create(): Any {
			_dependency?.let { return it }
			synchronized(this) {
				// The config source uses urlConfig, the UnsafeSslInteractorImpl and no header
				// interceptor, so its requests get only logging and none of the headers added to
				// the payment and catalog clients.
				return _dependency ?: ConfigNetworkDataSource(
					unsafeCallBleApi = createRetrofitApi<UnsafeSdkFlowApi>(
						baseUrl = environment.urlConfig,
						sslInteractor = (EasyDI.entitiesMap[UnsafeSslInteractorImpl::class]
							?: throw InstanceNotFoundException(UnsafeSslInteractorImpl::class)).create() as UnsafeSslInteractorImpl,
						headerInterceptor = null,
						loggingInterceptor = (EasyDI.entitiesMap[HttpLoggingInterceptor::class]
							?: throw InstanceNotFoundException(HttpLoggingInterceptor::class)).create() as HttpLoggingInterceptor,
						gsonConverterFactory = (EasyDI.entitiesMap[GsonConverterFactory::class]
							?: throw InstanceNotFoundException(GsonConverterFactory::class)).create() as GsonConverterFactory
					)
				).also { _dependency = it }
			}
		}
	}
	entitiesMap[COPaymentNetworkDataSource::class] = object : Factory<Any> {
		@Volatile
		private var _dependency: Any? = null

		override fun create(): Any {
			_dependency?.let { return it }
			synchronized(this) {
				// The payment source uses urlBase and shares the CustomSslInteractorImpl with the
				// catalog source. Its interceptor is built here, so there is one per cached data
				// source.
				return _dependency ?: COPaymentNetworkDataSource(
					api = createRetrofitApi<PaymentApi>(
						baseUrl = environment.urlBase,
						sslInteractor = (EasyDI.entitiesMap[CustomSslInteractorImpl::class]
							?: throw InstanceNotFoundException(CustomSslInteractorImpl::class)).create() as CustomSslInteractorImpl,
						headerInterceptor = getPaymentApiInterceptor(),
						loggingInterceptor = (EasyDI.entitiesMap[HttpLoggingInterceptor::class]
							?: throw InstanceNotFoundException(HttpLoggingInterceptor::class)).create() as HttpLoggingInterceptor,
						gsonConverterFactory = (EasyDI.entitiesMap[GsonConverterFactory::class]
							?: throw InstanceNotFoundException(GsonConverterFactory::class)).create() as GsonConverterFactory
					)
				).also { _dependency = it }
			}
		}
	}
	entitiesMap[COCatalogNetworkDataSource::class] = object : Factory<Any> {
		@Volatile
		private var _dependency: Any? = null

		override fun create(): Any {
			_dependency?.let { return it }
			synchronized(this) {
				// The catalog source uses urlCatalog and gets its own catalog interceptor. That
				// interceptor still reads the same B3HeaderBuilder and XPodStickyHandler
				// singletons as the payment one.
				return _dependency ?: COCatalogNetworkDataSource(
					api = createRetrofitApi<CatalogApi>(
						baseUrl = environment.urlCatalog,
						sslInteractor = (EasyDI.entitiesMap[CustomSslInteractorImpl::class]
							?: throw InstanceNotFoundException(CustomSslInteractorImpl::class)).create() as CustomSslInteractorImpl,
						headerInterceptor = getCatalogApiInterceptor(),
						loggingInterceptor = (EasyDI.entitiesMap[HttpLoggingInterceptor::class]
							?: throw InstanceNotFoundException(HttpLoggingInterceptor::class)).create() as HttpLoggingInterceptor,
						gsonConverterFactory = (EasyDI.entitiesMap[GsonConverterFactory::class]
							?: throw InstanceNotFoundException(GsonConverterFactory::class)).create() as GsonConverterFactory
					)
				).also { _dependency = it }
			}
		}
	}
}

fun createCatalogDataSource(environment: COEnvironment): COCatalogDataSource {
	return if (environment.urlCatalog == "https://localhost/") {
		(EasyDI.entitiesMap[COCatalogMockDataSource::class]
			?: throw InstanceNotFoundException(COCatalogMockDataSource::class)).create() as COCatalogMockDataSource
	} else {
		(EasyDI.entitiesMap[COCatalogNetworkDataSource::class]
			?: throw InstanceNotFoundException(COCatalogNetworkDataSource::class)).create() as COCatalogNetworkDataSource
	}
}

/**
 * The same exact-string test applies to urlConfig; only the branch taken is looked up, so the
 * other factory need not be registered.
 */
fun createConfigDataSource(environment: COEnvironment): ConfigDataSource {
	return if (environment.urlConfig == "https://localhost/") {
		(EasyDI.entitiesMap[ConfigMockDataSource::class]
			?: throw InstanceNotFoundException(ConfigMockDataSource::class)).create() as ConfigMockDataSource
	} else {
		(EasyDI.entitiesMap[ConfigNetworkDataSource::class]
			?: throw InstanceNotFoundException(ConfigNetworkDataSource::class)).create() as ConfigNetworkDataSource
	}
}

/**
 * The same test applies to urlBase, choosing between the payment mock and the network source.
 */
fun createPaymentDataSource(environment: COEnvironment): COPaymentDataSource {
	return if (environment.urlBase == "https://localhost/") {
		(EasyDI.entitiesMap[COPaymentMockDataSource::class]
			?: throw InstanceNotFoundException(COPaymentMockDataSource::class)).create() as COPaymentMockDataSource
	} else {
		(EasyDI.entitiesMap[COPaymentNetworkDataSource::class]
			?: throw InstanceNotFoundException(COPaymentNetworkDataSource::class)).create() as COPaymentNetworkDataSource
	}
}

/**
 * The header interceptor is added before the logging interceptor. OkHttp runs application
 * interceptors in the order they were added, so the logger sees the added headers. A null
 * interceptor is simply not added, and the socket factory, trust manager and hostname verifier all
 * come from the one SSLInteractor.
 */
fun createOkHttpClient(
	sslInteractor: SSLInteractor,
	headerInterceptor: Interceptor?,
	loggingInterceptor: HttpLoggingInterceptor?
): OkHttpClient {
	return OkHttpClient.Builder()
		.applyIfNotNull(headerInterceptor) { addInterceptor(it) }
		.applyIfNotNull(loggingInterceptor) { addInterceptor(it) }
		.sslSocketFactory(
			sslSocketFactory = sslInteractor.customSSLContext.socketFactory,
			trustManager = sslInteractor.customX509TrustManager
		)
		.hostnameVerifier(sslInteractor.hostnameVerifier)
		.connectTimeout(READ_TIMEOUT_SECONDS, TimeUnit.SECONDS)
		.readTimeout(READ_TIMEOUT_SECONDS, TimeUnit.SECONDS)
		.writeTimeout(WRITE_TIMEOUT_SECONDS, TimeUnit.SECONDS)
		.build()
}

/**
 * The reified T lets create(T::class.java) get the service interface at the call site. Each call
 * builds a fresh OkHttpClient, so each API has its own connection pool and dispatcher.
 */
private inline fun <reified T : Any> createRetrofitApi(
	baseUrl: String,
	sslInteractor: SSLInteractor,
	headerInterceptor: Interceptor?,
	loggingInterceptor: HttpLoggingInterceptor?,
	gsonConverterFactory: GsonConverterFactory,
): T {
	val okHttpClient = createOkHttpClient(
		sslInteractor = sslInteractor,
		headerInterceptor = headerInterceptor,
		loggingInterceptor = loggingInterceptor
	)
	// Retrofit rejects a base URL whose path does not end in "/", throwing
	// IllegalArgumentException when the factory first builds.
	return Retrofit.Builder()
		.baseUrl(baseUrl)
		.client(okHttpClient)
		.addConverterFactory(gsonConverterFactory)
		.build()
		.create(T::class.java)
}

/**
 * Default arguments are evaluated when this function is called from the catalog factory, so
 * B3HeaderBuilder and XPodStickyHandler must already be resolvable at that point.
 */
private fun getCatalogApiInterceptor(
	b3HeaderBuilder: B3HeaderBuilder = (EasyDI.entitiesMap[B3HeaderBuilder::class]
		?: throw InstanceNotFoundException(B3HeaderBuilder::class)).create() as B3HeaderBuilder,
	xPodStickyHandler: XPodStickyHandler = (EasyDI.entitiesMap[XPodStickyHandler::class]
		?: throw InstanceNotFoundException(XPodStickyHandler::class)).create() as XPodStickyHandler
) = object : Interceptor {
	// Lazy, so COSettingRepository is first needed when the first request goes out rather than
	// when the client is built; later requests reuse the same repository.
	private val settings by lazy {
		(EasyDI.entitiesMap[COSettingRepository::class]
			?: throw InstanceNotFoundException(COSettingRepository::class)).create() as COSettingRepository
	}

	override fun intercept(chain: Interceptor.Chain): Response {
		val request = chain.request()
		val requestBuilder = request.newBuilder()
		// Authorization is added whenever coRequest is non-null, using apiKey as it stands. The
		// payment interceptor instead passes the key through addHeaderIfNotEmpty.
		settings.coRequest?.let { requestBuilder.addHeader("Authorization", it.apiKey) }
		// timestamp, UserTm and RqUID are computed again for each request, so every request
		// carries its own RqUID. addHeader appends, so any headers the service method already set
		// remain alongside these.
		return requestBuilder
			.addHeader("timestamp", getTimestamp())
			.addHeader("UserTm", getCurrentUtcTime())
			.addHeader("RqUID", generateUUID32Sym())
			.addHeader("X-System-Id", "CROSSOVER_SDK")
			.addHeader("x-b3-spanid", b3HeaderBuilder.spanId)
			.addHeader("x-b3-traceid", b3HeaderBuilder.traceId)
			.addCookieHeader(request)
			.addHeaderIfNotEmpty(
				name = "x-pod-sticky",
				value = xPodStickyHandler.takeHeader()
			)
			.addHeaderIfNotEmpty(
				name = "localSessionId",
				value = settings.localSessionId
			)
			.build().run {
				// The response from downstream is returned untouched; only the payment interceptor
				// runs processHeaders.
				chain.proceed(this)
			}
	}
}

/**
 * Differs from the catalog interceptor: there is no timestamp header, appName comes from
 * coRequest.packageName, Authorization goes through addHeaderIfNotEmpty, and the response is
 * post-processed.
 */
private fun getPaymentApiInterceptor(
	b3HeaderBuilder: B3HeaderBuilder = (EasyDI.entitiesMap[B3HeaderBuilder::class]
		?: throw InstanceNotFoundException(B3HeaderBuilder::class)).create() as B3HeaderBuilder,
	xPodStickyHandler: XPodStickyHandler = (EasyDI.entitiesMap[XPodStickyHandler::class]
		?: throw InstanceNotFoundException(XPodStickyHandler::class)).create() as XPodStickyHandler
) = object : Interceptor {
	private val settings by lazy {
		(EasyDI.entitiesMap[COSettingRepository::class]
			?: throw InstanceNotFoundException(COSettingRepository::class)).create() as COSettingRepository
	}

	override fun intercept(chain: Interceptor.Chain): Response {
		val request = chain.request()
		return request.newBuilder()
			.addCookieHeader(request)
			.addHeader("UserTm", getCurrentUtcTime())
			.addHeader("X-System-Id", "CROSSOVER_SDK")
			.addHeader("x-b3-spanid", b3HeaderBuilder.spanId)
			.addHeader("x-b3-traceid", b3HeaderBuilder.traceId)
			.addHeaderIfNotEmpty(
				name = "Authorization",
				value = settings.coRequest?.apiKey
			)
			.addHeaderIfNotEmpty(
				name = "localSessionId",
				value = settings.localSessionId
			)
			.addHeaderIfNotEmpty(
				name = "appName",
				value = settings.coRequest?.packageName
			)
			.addHeaderIfNotEmpty(
				name = "x-pod-sticky",
				value = xPodStickyHandler.takeHeader()
			)
			.addHeader("RqUID", generateUUID32Sym())
			.build()
			.run {
				// processHeaders runs on every payment response before Retrofit converts it, so
				// anything it reads from response headers comes only from payment traffic.
				chain.proceed(this).apply {
					processHeaders()
				}
			}
	}
}

/**
 * BODY logs request and response lines, headers and bodies, while NONE logs nothing, so needLogs =
 * false leaves the interceptor in place but silent.
 */
private fun httpLoggingInterceptor(needLogs: Boolean): HttpLoggingInterceptor {
	val result = HttpLoggingInterceptor()
	result.level = if (needLogs) HttpLoggingInterceptor.Level.BODY
	else HttpLoggingInterceptor.Level.NONE
	return result
}
