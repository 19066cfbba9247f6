/*
 * Exposes an SSL socket factory together with the X509 trust manager that goes with it.
 */
package ru.melrano.sdakit.core.graphics.config

import androidx.annotation.Keep
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.X509TrustManager

@Keep
interface ImageSslSocketFactoryProvider {
    val sslSocketFactory: SSLSocketFactory
    val trustManager: X509TrustManager
}
