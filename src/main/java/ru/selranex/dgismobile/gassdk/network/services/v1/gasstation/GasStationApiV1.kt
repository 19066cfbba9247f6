/*
 * Declares Retrofit suspend calls for reading gas station data under fuel/api/1.0/stations: one
 * station, the nearest station, a column's ping state and a paged station list. Every call takes
 * an optional header map, empty by default, whose entries Retrofit adds as request headers, and
 * returns its matching response type.
 */
package ru.selranex.dgismobile.gassdk.network.services.v1.gasstation

import ru.selranex.dgismobile.gassdk.network.services.BaseApi

import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Headers
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface GasStationApiV1 : BaseApi {

    /**
     * Получить АЗС
     */
    @GET("fuel/api/1.0/stations/{stationId}")
    @Headers(
        "Content-Type: application/json",
    )
    suspend fun getStation(
        @Path("stationId") stationId: String,
        @HeaderMap userId: Map<String, String> = mapOf(),
    ): GasStationResponse

    /**
     * Получить ближайшую АЗС
     */
    @GET("fuel/api/1.0/stations/nearest")
    @Headers(
        "Content-Type: application/json",
    )
    /**
     * Each entry of point is sent as its own query parameter, named by its key, next to algorithm.
     */
    suspend fun getNearestStation(
        @Query("algorithm") algorithm: String,
        @QueryMap point: Map<String, Double>,
        @HeaderMap userId: Map<String, String> = mapOf(),
    ): GasStationNearestResponse

    /**
     * Получить состояние колонки на АЗС
     */
    @GET("fuel/api/1.0/stations/{stationId}/columns/{columnId}/ping")
    @Headers(
        "Content-Type: application/json",
    )
    suspend fun getStationColumnHealth(
        @Path("stationId") stationId: String,
        @Path("columnId") columnId: String,
        @HeaderMap userId: Map<String, String> = mapOf(),
    ): GasStationHealthResponse

    /**
     * Получить постраничный список АЗС
     */
    @GET("fuel/api/1.0/stations")
    @Headers(
        "Content-Type: application/json",
    )
    /**
     * With limit 20 and offset 40, the query asks for twenty stations after the first forty.
     */
    suspend fun getStationShortPage(
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
        @HeaderMap userId: Map<String, String> = mapOf(),
    ): GasStationShortPageResponse

}
