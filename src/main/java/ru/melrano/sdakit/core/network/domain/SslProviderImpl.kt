package ru.melrano.sdakit.core.network.domain

import android.os.Build
import javax.net.ssl.SSLContext
import javax.net.ssl.X509TrustManager
import ru.melrano.sdakit.core.logging.domain.LoggerFactory
import ru.melrano.sdakit.core.network.di.domain.SslProvider

/**
 * Composite trust manager (and `SSLContext`) that knows how to verify
 * additional certificates besides the ones that the system already trusts.
 */
internal class SslProviderImpl(
    private val selfSignedCertificates: List<String>,
    private val loggerFactory: LoggerFactory
) : SslProvider {

    /**
     * Trust manager that additionally trusts the certificates from `selfSignedCertificates`.
     */
    override val trustManager: X509TrustManager by lazy {
        // API 24 and above get the variant that also takes a logger; older releases use the plain
        // composite manager.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            CompositeX509TrustManagerApi24(selfSignedCertificates, loggerFactory)
        else
            CompositeX509TrustManager(selfSignedCertificates)
    }

    /**
     * [SSLContext] built using the [trustManager].
     */
    override val sslContext: SSLContext by lazy {
        // Only trust is customised: null key managers mean no client certificate, and null
        // randomness uses the default source.
        SSLContext.getInstance("TLS").apply {
            init(null, arrayOf(trustManager), null)
        }
    }
}
