package ru.melrano.sdakit.core.network.di.domain

import javax.net.ssl.SSLContext
import javax.net.ssl.X509TrustManager

/**
 * Trust of the system CAs together with the kit's extra CAs.
 */
public interface SslProvider {
    public val trustManager: X509TrustManager

    public val sslContext: SSLContext
}
