/*
 * Configures and creates OkHttp clients through a Kotlin DSL: a caller passes a lambda to build,
 * which changes this object's timeouts, interceptor lists and TLS fields, and initializeBuilder
 * then copies those values onto a new OkHttpClient.Builder. The lambda always runs before any
 * value is read, so the defaults apply only to fields it leaves untouched.
 */
package ru.selranex.dgismobile.gassdk.network.utils

import okhttp3.Interceptor
import okhttp3.OkHttpClient

import java.util.concurrent.TimeUnit

import javax.net.ssl.HostnameVerifier
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.X509TrustManager

class OkHttpClientBuilder {

    companion object {
        const val CONNECT_TIMEOUT_SEC = 20L
        const val READ_TIMEOUT_SEC = 60L
        const val WRITE_TIMEOUT_SEC = 30L
    }

    var connectTimeoutSec: Long = CONNECT_TIMEOUT_SEC
    var readTimeoutSec: Long = READ_TIMEOUT_SEC
    var writeTimeoutSec: Long = WRITE_TIMEOUT_SEC

    val interceptors = mutableListOf<Interceptor>()
    val networkInterceptors = mutableListOf<Interceptor>()

    lateinit var sslSocketFactory: SSLSocketFactory
    lateinit var trustManager: X509TrustManager
    lateinit var hostnameVerifier: HostnameVerifier

    // When set, sslSocketFactory, trustManager and hostnameVerifier must be initialized
    var replaceSslFactory = false

    private fun initializeBuilder(
        builder: OkHttpClient.Builder,
        construct: OkHttpClientBuilder.() -> Unit,
    ): OkHttpClient.Builder {
        // Runs first so that the following calls read the settings made in the lambda.
        construct.invoke(this)
        builder.connectTimeout(connectTimeoutSec, TimeUnit.SECONDS)
        builder.readTimeout(readTimeoutSec, TimeUnit.SECONDS)
        builder.writeTimeout(writeTimeoutSec, TimeUnit.SECONDS)
        interceptors.forEach(builder::addInterceptor)
        networkInterceptors.forEach(builder::addNetworkInterceptor)
        // If the flag is set without assigning all three lateinit fields, reading them throws
        // UninitializedPropertyAccessException.
        if (replaceSslFactory) {
            builder.sslSocketFactory(sslSocketFactory, trustManager)
            builder.hostnameVerifier(hostnameVerifier)
        }
        return builder
    }

    fun build(construct: OkHttpClientBuilder.() -> Unit): OkHttpClient = initializeBuilder(OkHttpClient.Builder(), construct).build()
}
