/*
 * Collects query-parameter names and Content-Type header lines as compile-time constants shared by
 * network service definitions.
 */
package ru.selranex.dgismobile.gassdk.network.services

interface BaseApi {
    companion object {
        const val OFFSET_QUERY = "offset"
        const val LIMIT_QUERY = "limit"
        const val LAT_QUERY = "lat"
        const val LON_QUERY = "lon"
        const val RADIUS_QUERY = "radius"
        const val ALGORITHM_QUERY = "algorithm"

        /**
         * Each header constant is a complete "Name: value" line.
         */
        const val HEADER_URL_ENCODED = "Content-Type: application/x-www-form-urlencoded"
        const val HEADER_JSON = "Content-Type: application/json"
    }
}
