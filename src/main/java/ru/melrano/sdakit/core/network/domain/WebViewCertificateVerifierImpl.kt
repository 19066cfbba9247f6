/*
 * Checks whether a WebView's SslCertificate was signed by one of two X.509 certificates bundled as
 * raw resources. verifyCert takes the encoded bytes from the certificate's saved Bundle, parses
 * them, then checks the signature against each bundled certificate's public key. The bundled
 * certificates are parsed lazily, once. Each parse or verify failure goes through logError.
 */
package ru.melrano.sdakit.core.network.domain

import android.content.Context
import android.net.http.SslCertificate
import java.io.ByteArrayInputStream
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.security.SignatureException
import java.security.cert.Certificate
import java.security.cert.CertificateException
import java.security.cert.CertificateFactory
import ru.melrano.sdakit.core.logging.domain.LocalLogger
import ru.melrano.sdakit.core.logging.domain.LogCategory
import ru.melrano.sdakit.core.logging.domain.LoggerFactory
import ru.melrano.sdakit.core.network.R
import ru.melrano.sdakit.core.network.di.domain.WebViewCertificateVerifier

internal class WebViewCertificateVerifierImpl(
    private val context: Context,
    loggerFactory: LoggerFactory
) : WebViewCertificateVerifier {

    /**
     * Parsed on first use and then cached, with no locking on that first access.
     */
    private val certs: List<Certificate> by lazy(LazyThreadSafetyMode.NONE) {
        val cf = CertificateFactory.getInstance("X.509")
        listOf(R.raw.ministry_of_digital_dev, R.raw.sber_ca_root_ext).map { x ->
            context.resources.openRawResource(x).use(cf::generateCertificate)
        }
    }

    private val logger: LocalLogger = loggerFactory.get("WebViewCertificateVerifierImpl")

    /**
     * Returns null both for null bytes and for bytes that fail to parse, and logs only the parse
     * failure.
     */
    private fun getX509Certificate(sslCertificate: ByteArray?) = sslCertificate?.let {
        try {
            val cf = CertificateFactory.getInstance("X.509")
            cf.generateCertificate(ByteArrayInputStream(it))
        } catch (e: CertificateException) {
            logError(e)
            null
        }
    }

    /**
     * Reports the error and writes it to the core log when logging is always on.
     */
    private fun logError(e: Throwable) {
        // A null exception message is reported as an empty string.
        val message = e.message ?: ""
        val logInternals = logger.logInternals
        logInternals.sendError(message, e)
        val tag = logger.tag
        if (logInternals.logMode.invoke() == LoggerFactory.LogMode.LOG_ALWAYS) {
            logInternals.coreLogger.e(logInternals.prepareTag(tag), message, e)
            logInternals.handleLogRepo(tag, LogCategory.COMMON, message)
        }
    }

    override fun verifyCert(sslCertificate: Any?): Boolean {
        // Null and any other type also return false.
        if (sslCertificate !is SslCertificate) {
            return false
        }

        // If the saved Bundle has no bytes under this key, parsing yields null and the method
        // returns false.
        return getX509Certificate(SslCertificate.saveState(sslCertificate)
            .getByteArray("x509-certificate"))?.let { x509CertSystem ->
            var isValid = false

            // The loop never exits early, so each bundled key is tried and a mismatch with one is
            // logged even when the other matches.
            certs.forEach {
                try {
                    x509CertSystem.verify(it.publicKey)
                    isValid = true
                } catch (e: CertificateException) {
                    logError(e)
                } catch (e: NoSuchAlgorithmException) {
                    logError(e)
                } catch (e: InvalidKeyException) {
                    logError(e)
                } catch (e: NoSuchProviderException) {
                    logError(e)
                } catch (e: SignatureException) {
                    logError(e)
                }
            }

            // True when at least one verify call returned without throwing.
            isValid
        } ?: false
    }
}
