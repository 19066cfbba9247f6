/*
 * Declares the Retrofit endpoints of the payment gateway for card payments with 3DS: fetching
 * keys, submitting the payment form and finishing a 3DS version 2 payment. Each method is a
 * suspend function that returns the raw API DTO. CardPaymentNetworkServiceV1 calls these methods,
 * maps their results to core models and turns errors reported by the gateway into exceptions.
 */
package ru.selranex.dgismobile.gassdk.network.services.v1.cardpayment

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST

import ru.selranex.dgismobile.gassdk.network.services.BaseApi
import ru.selranex.dgismobile.gassdk.network.services.dto.payment.card.threeds.ThreeDSCardPaymentResponseApi
import ru.selranex.dgismobile.gassdk.network.services.dto.payment.card.threeds.ThreeDSKeysResponseApi
import ru.selranex.dgismobile.gassdk.network.services.dto.payment.card.threeds.ThreeDSV2FinishResponseApi

/**
 * Api платежного шлюза для оплаты картой с 3DS.
 */
interface CardPaymentApiV1 : BaseApi {

    /**
     * Takes no parameters and returns the keys response as sent by the gateway.
     */
    @GET("se/keys.do")
    suspend fun requireKeys(): ThreeDSKeysResponseApi

    @FormUrlEncoded
    @POST("rest/processform.do")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    suspend fun threeDSPayment(
        @Field("MDORDER") mdOrder: String?,
        @Field("seToken") seToken: String?,
        @Field("language") language: String,
        @Field("TEXT") text: String,
        @Field("threeDSSDK") threeDSSDK: Boolean,
        @Field("bindingNotNeeded") bindingNotNeeded: Boolean,
        @Field("threeDSSDKEncData") threeDSSDKEncData: String?,
        @Field("threeDSSDKEphemPubKey") threeDSSDKEphemPubKey: String?,
        @Field("threeDSSDKAppId") threeDSSDKAppId: String?,
        @Field("threeDSSDKTransId") threeDSSDKTransId: String?,
        @Field("threeDSServerTransId") threeDSServerTransId: String?,
        @Field("threeDSSDKReferenceNumber") threeDSSDKReferenceNumber: String?
    ): ThreeDSCardPaymentResponseApi

    /**
     * Completes a 3DS version 2 payment, identified only by the 3DS server transaction id.
     */
    @FormUrlEncoded
    @POST("rest/finish3dsVer2PaymentAnonymous.do")
    suspend fun finishThreeDSV2(
        @Field("threeDSServerTransId") threeDSServerTransId: String
    ): ThreeDSV2FinishResponseApi
}
