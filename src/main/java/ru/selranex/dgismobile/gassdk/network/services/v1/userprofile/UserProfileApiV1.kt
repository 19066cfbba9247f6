/*
 * Declares the Retrofit endpoints of the fuel profile API: reading the user profile, starting a
 * card binding, requesting a card binding page URL, polling a binding by id and deleting a card.
 * Each method is a suspend call. The caller passes headers as a map, which defaults to empty, and
 * an annotation fixes Content-Type to JSON. Replies are deserialized into the DTO types in the
 * signatures.
 */
package ru.selranex.dgismobile.gassdk.network.services.v1.userprofile

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import ru.selranex.dgismobile.gassdk.network.services.BaseApi
import ru.selranex.dgismobile.gassdk.network.services.dto.payment.card.binding.CardBindingRequest
import ru.selranex.dgismobile.gassdk.network.services.dto.payment.card.binding.CardBindingResponseApi
import ru.selranex.dgismobile.gassdk.network.services.dto.payment.card.url.CardBindingURLReceiverRequestApi
import ru.selranex.dgismobile.gassdk.network.services.dto.payment.card.url.CardBindingURLReceiverResponseApi

interface UserProfileApiV1: BaseApi {
    @GET("fuel/api/1.0/profile")
    @Headers("Content-Type: application/json")
    suspend fun getProfile(@HeaderMap headers: Map<String, String> = mapOf()): UserProfileResponse

    @POST("fuel/api/1.0/profile/cards/bindings")
    @Headers("Content-Type: application/json")
    suspend fun bindCard(@Body request: CardBindingRequest, @HeaderMap headers: Map<String, String> = mapOf()): CardBindingResponseApi

    @POST("fuel/api/1.0/profile/cards/bindings/ui")
    @Headers("Content-Type: application/json")
    suspend fun getCardBindingURL(@HeaderMap headers: Map<String, String> = mapOf(), @Body request: CardBindingURLReceiverRequestApi): CardBindingURLReceiverResponseApi

    /**
     * The bindingId path segment is filled from id. The reply has the same type as bindCard's, so
     * one mapper can read both.
     */
    @GET("fuel/api/1.0/profile/cards/bindings/{bindingId}/poll")
    @Headers("Content-Type: application/json")
    suspend fun pollCard(@Path("bindingId") id: String, @HeaderMap headers: Map<String, String> = mapOf()): CardBindingResponseApi

    /**
     * No result is declared, so the caller learns only whether the call completed or threw.
     */
    @DELETE("fuel/api/1.0/profile/cards/{cardId}")
    @Headers("Content-Type: application/json")
    suspend fun deleteCard(@Path("cardId") id: String, @HeaderMap headers: Map<String, String> = mapOf())
}
