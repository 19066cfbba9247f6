package ru.melrano.sdakit.core.graphics.di

import okhttp3.OkHttpClient

/**
 * An internal [CoreGraphicsApi] that is used within the module
 * and should not be exposed outside.
 */
internal interface CoreGraphicsInternalApi : CoreGraphicsApi {

    /**
     * The qualifier selects the client carrying the invalid-URL interceptor, not the plain Secured
     * one.
     */
    @get:InvalidUrlReporter
    val client: OkHttpClient

}
