/*
 * Loads each given raw resource ID as text, skips empty ones, and passes the remaining certificate
 * strings with the logger factory to SslProviderImpl, which builds the trust manager and SSL
 * context.
 */
package ru.melrano.sdakit.core.network.domain

import android.content.Context
import ru.melrano.sdakit.core.di.platform.AppContext
import ru.melrano.sdakit.core.logging.domain.LoggerFactory
import ru.melrano.sdakit.core.network.di.domain.SslProvider
import ru.melrano.sdakit.core.network.di.domain.SslProviderFactory

internal class SslProviderFactoryImpl(
    @AppContext private val context: Context,
    private val loggerFactory: LoggerFactory
) : SslProviderFactory {

    override fun get(certificates: List<Int>): SslProvider {
        val selfSignedCertificates = certificates
            .map { cert -> context.resources.openRawResource(cert).use { stream -> stream.reader().readText() } }
            .filter(String::isNotEmpty)
        return SslProviderImpl(selfSignedCertificates, loggerFactory)
    }
}
