/*
 * Fetches the remote SDK configuration with one bodyless GET whose relative path resolves under
 * the base URL, returning a wrapped SdkConfigDto.
 */
package modern.payments.crossoversdk.data.network.api

import retrofit2.http.GET

import modern.payments.crossoversdk.data.network.model.response.SdkConfigDto

import retrofit2.Response

internal interface UnsafeSdkFlowApi {

    @GET("sdk-gateway/v1/crossoverRemoteConfigAndroid")
    suspend fun getRemoteConfig(
    ): Response<SdkConfigDto>
}
