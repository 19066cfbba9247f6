/*
 * Fetches the SDK configuration from a remote data source and keeps the latest copy in a state
 * flow. Each successful fetch is also stored as JSON in shared preferences, so a later failed
 * fetch can fall back to it. requestConfig runs the network call on Dispatchers.Default and maps
 * the HTTP outcome to a Result, wrapping any failure in ConfigIsNull. On failure it loads the
 * stored copy instead. Callers read sdkConfig, which throws until some config is set, or observe
 * sdkConfigFlow.
 */
package modern.payments.crossoversdk.data.repository

import android.util.Log
import java.io.IOException
import java.net.SocketTimeoutException
import java.util.concurrent.CancellationException
import javax.net.ssl.SSLHandshakeException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext
import modern.payments.crossoversdk.data.network.mapper.toModel
import modern.payments.crossoversdk.data.network.model.response.SdkConfigDto
import modern.payments.crossoversdk.data.network.readErrorBody
import modern.payments.crossoversdk.data.repository.common.toApiException
import modern.payments.crossoversdk.data.source.ConfigDataSource
import modern.payments.crossoversdk.data.storage.impl.DefaultSharedPreferences
import modern.payments.clientBle.domain.util.Result
import modern.payments.crossoversdk.domain.model.response.SdkConfig
import modern.payments.crossoversdk.domain.repository.ConfigRepository
import modern.payments.crossoversdk.util.exception.ApiException
import modern.payments.crossoversdk.util.exception.ConfigIsNull
import modern.payments.crossoversdk.util.exception.MissingResponseBodyException
import modern.payments.crossoversdk.util.exception.NetworkError
import modern.payments.crossoversdk.util.logging.LoggerFacade
import modern.payments.crossoversdk.util.JsonParser
import retrofit2.Response

internal class ConfigRepositoryImpl(
    private val dataSource: ConfigDataSource,
    private val sharedPreferences: DefaultSharedPreferences
) : ConfigRepository {

    /**
     * Null until requestConfig sets it from the network or from preferences; both public
     * properties read this one value.
     */
    private val sdkConfigState = MutableStateFlow<SdkConfig?>(null)

    private fun getConfigFromSharedPreferences(): SdkConfig? {
        // Any exception while reading or parsing is logged and becomes null, so a missing or
        // corrupt stored copy just means there is no fallback.
        return try {
            val data = sharedPreferences.getData(CO_SDK_CONFIG, "")
            val response = JsonParser().fromJson(SdkConfig::class.java, data)

            response
        } catch (e: Exception) {
            Log.i("CATCH_BLOCK_EXCEPTION", "$e")

            null
        }
    }

    private fun saveConfigToSharedPreferences(sdkConfig: SdkConfig?) {
        val data = JsonParser().toJson(sdkConfig)
        // Nothing is written when toJson returns null, so the previous stored copy stays.
        data?.let { sharedPreferences.putData(CO_SDK_CONFIG, it) }
    }

    private fun setRemoteConfig(config: SdkConfig?) {
        sdkConfigState.value = config
    }

    /**
     * Throws ConfigIsNull whenever the state is null, such as before the first requestConfig or
     * after one where both the network and preferences gave nothing.
     */
    override val sdkConfig: SdkConfig get() = sdkConfigState.value ?: throw ConfigIsNull(null)

    override val sdkConfigFlow: StateFlow<SdkConfig?> get() = sdkConfigState

    override suspend fun requestConfig(): Result<Unit> {

        // Cancellation is propagated; any other failure becomes the request's result
        val response: kotlin.Result<Response<SdkConfigDto>> = try {
            kotlin.Result.success(withContext(Dispatchers.Default) { dataSource.requestConfig() })
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            kotlin.Result.failure(e)
        }

        // SSLHandshakeException and SocketTimeoutException are IOException subclasses, so every
        // IOException becomes NetworkError here.
        var result: Result<Unit> = response.fold(
            onSuccess = { apiResponse ->
                val httpResponse = apiResponse.raw()
                val body = apiResponse.body()
                when {
                    // A 2xx status with no body is still treated as a failure.
                    httpResponse.isSuccessful && body == null ->
                        Result.Failure(MissingResponseBodyException(SdkConfig::class.java.name))

                    httpResponse.isSuccessful && body != null -> {
                        val model = body.toModel()
                        setRemoteConfig(model)
                        // Saved only after the state is updated, so preferences always hold the
                        // last parsed successful response.
                        saveConfigToSharedPreferences(model)
                        Result.Success(Unit)
                    }

                    else -> {
                        // For a non-2xx status, the error body becomes an ApiException that
                        // carries the HTTP status code.
                        val apiEx: ApiException = apiResponse.readErrorBody()
                            .toApiException(httpResponse.code)
                        Result.Failure(apiEx)
                    }
                }
            },
            onFailure = { e ->
                // Connection problems are reported as NetworkError
                Result.Failure(
                    when (e) {
                        is SSLHandshakeException, is SocketTimeoutException, is IOException -> NetworkError(e)
                        else -> e
                    }
                )
            }
        )

        // Failures are wrapped in ConfigIsNull, and NetworkError stays outermost so callers can
        // still detect connectivity problems. For example, a timeout ends as
        // NetworkError(ConfigIsNull(NetworkError(timeout))).
        result = when (result) {
            is Result.Success -> {
                Result.Success(Unit)
            }

            is Result.Failure -> {
                when (result.exception) {
                    is NetworkError -> {
                        Result.Failure(NetworkError(ConfigIsNull(result.exception)))
                    }

                    else -> {
                        Result.Failure(ConfigIsNull(result.exception))
                    }
                }
            }
        }

        if (result is Result.Failure) {
            LoggerFacade.log(message = "WARNING! Use config from prefs.")
            // Replaces the in-memory value, even one fetched earlier, with the stored copy, or
            // with null if nothing usable is stored.
            setRemoteConfig(getConfigFromSharedPreferences())
        }

        // Any non-null config, including the fallback, turns the result into success, so failure
        // is reported only when neither source produced a config.
        if (sdkConfigState.value != null) {
            result = Result.Success(Unit)
        }

        return result
    }

    companion object {
        private const val CO_SDK_CONFIG = "CO_SDK_CONFIG"
    }
}
