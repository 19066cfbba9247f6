/*
 * A WebView client that, on a TLS certificate error, lets the page load only if the server
 * certificate verifies against a trust store built from two bundled raw certificate resources. The
 * repositories come from the EasyDI map unless they are passed in, and initTrustStore builds the
 * trust manager factory once for each client. On every SSL error, the client reads the config and
 * enabled features, and each branch then runs the same check, which either proceeds or cancels.
 * The helpers below turn each PEM resource into decoded certificate bytes and load them into an
 * in-memory key store.
 */
package modern.payments.crossoversdk.presentation.view

import android.annotation.SuppressLint
import android.content.Context
import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebView
import android.webkit.WebViewClient
import java.security.cert.X509Certificate
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import modern.payments.crossoversdk.common.CrossoverFeature
import modern.payments.crossoversdk.di.EasyDI
import modern.payments.crossoversdk.di.InstanceNotFoundException
import modern.payments.crossoversdk.domain.model.response.FeatureName
import modern.payments.crossoversdk.domain.model.response.isFeatureEnabled
import modern.payments.crossoversdk.domain.repository.COSettingRepository
import modern.payments.crossoversdk.domain.repository.ConfigRepository
import modern.payments.crossoversdk.util.logging.LoggerFacade
import android.util.Base64
import android.webkit.CookieManager
import androidx.annotation.RawRes
import java.io.ByteArrayInputStream
import java.io.InputStream
import java.security.KeyStore
import java.security.cert.CertificateFactory
import modern.payments.crossoversdk.R as AppResources

/**
 * The class is abstract, so a subclass is needed. If a repository has no EasyDI binding,
 * construction throws InstanceNotFoundException, and the default trust store reads the raw
 * resources at construction too.
 */
internal abstract class PhoneAuthWebViewClient(
    private val context: Context,
    private val configRepository: ConfigRepository =
        (EasyDI.entitiesMap[ConfigRepository::class]
            ?: throw InstanceNotFoundException(ConfigRepository::class)).create() as ConfigRepository,
    private val settingsRepository: COSettingRepository =
        (EasyDI.entitiesMap[COSettingRepository::class]
            ?: throw InstanceNotFoundException(COSettingRepository::class)).create() as COSettingRepository,
    private val tmFactory: TrustManagerFactory = initTrustStore(context),
) : WebViewClient() {
    private fun WebView.startTrustedAuthorization(
        handler: SslErrorHandler,
        error: SslError,
    ) {
        // Only an untrusted-issuer error with no host-name mismatch is checked further; any other
        // error, including a mismatch, leads to cancel.
        val trusted =
            if (error.primaryError == SslError.SSL_UNTRUSTED && !error.hasError(SslError.SSL_IDMISMATCH)) {
                val certificate = error.certificate
                try {
                    // The X509 certificate is only reachable through the hidden field of SslCertificate.
                    val pinned = arrayOf(
                        certificate.javaClass.getDeclaredField("mX509Certificate")
                            .apply { isAccessible = true }[certificate] as X509Certificate,
                    )
                    // The certificate counts as trusted if any X509 trust manager accepts the
                    // one-certificate chain; a rejection from one manager is caught and counts as
                    // false for that manager only.
                    tmFactory.trustManagers
                        .filterIsInstance<X509TrustManager>()
                        .any { manager ->
                            try {
                                manager.checkServerTrusted(pinned, "generic")
                                true
                            } catch (e: Exception) {
                                false
                            }
                        }
                } catch (e: Exception) {
                    // Reflection and cast failures are logged and treated as untrusted, so the
                    // load is cancelled.
                    LoggerFacade.log(message = "WEB_VIEW: verify cert fail $e")
                    false
                }
            } else {
                false
            }
        // The handler is answered exactly once, with either proceed or cancel.
        if (trusted) handler.proceed() else handler.cancel()
    }

    private fun startUntrustedAuthorization(handler: SslErrorHandler) {
        handler.proceed()
    }

    @SuppressLint("PrivateApi", "WebViewClientOnReceivedSslError", "DiscouragedPrivateApi")
    override fun onReceivedSslError(
        view: WebView,
        handler: SslErrorHandler,
        error: SslError,
    ) {
        // Both values are read on every error, even though each branch below calls the same check.
        val config = configRepository.sdkConfig
        val enabledFeatures = settingsRepository.enabledFeatures
        when {
            CrossoverFeature.SslPinningDisable in enabledFeatures -> {
                view.startTrustedAuthorization(handler, error)
            }

            config.isFeatureEnabled(FeatureName.NEED_SSL) -> {
                view.startTrustedAuthorization(handler, error)
            }

            else -> {
                view.startTrustedAuthorization(handler, error)
            }
        }
    }
}

/**
 * Clearing and then flushing makes the cookie removal persist to storage rather than staying only
 * in memory.
 */
internal fun clearCookies() {
    CookieManager.getInstance().removeAllCookies(null)
    CookieManager.getInstance().flush()
}

// Raw certificate resources paired with their key store aliases.
private val certsRes = listOf(
    AppResources.raw.co_ift_test_ext_g2_phone_auth to IFT_TEST_EXT_G2,
    AppResources.raw.co_r11 to R11,
)
/**
 * Decodes without line wrapping, so the input must already have its headers and whitespace
 * removed; fromPem arranges this.
 */
private fun fromBase64String(base64cert: String): InputStream {
    val bytes = Base64.decode(base64cert, Base64.NO_WRAP)
    return ByteArrayInputStream(bytes)
}

private fun fromPem(pem: String): InputStream {
    return fromBase64String(pem.pemKeyContent)
}

private fun getPemAsString(
    @RawRes certRes: Int,
    context: Context,
): String {
    // ISO-8859-1 maps every byte to one char, so the PEM text comes through unchanged whatever
    // bytes it holds.
    return context.resources.openRawResource(certRes).use { it.readBytes() }.toString(charset = Charsets.ISO_8859_1)
}

/**
 * All bundled certificates are read before the key store is filled, and each one is stored under
 * the alias paired with it in certsRes.
 */
internal fun initTrustStore(context: Context): TrustManagerFactory {
    val certificateFactory = CertificateFactory.getInstance("X.509")
    // Each resource is read eagerly, giving one stream per certsRes entry in the same order.
    val streams = certsRes.map { (resId, _) -> context.readPemCert(resId) }
    val keyStore =
        KeyStore.getInstance(KeyStore.getDefaultType()).apply {
            // Loading with nulls creates an empty key store, which must happen before any entry is
            // set.
            load(null, null)
            for ((index, inputStream) in streams.withIndex()) {
                val certificate =
                    inputStream.use {
                        // The stream is closed after parsing, and a malformed resource throws
                        // here, which makes client construction fail.
                        certificateFactory.generateCertificate(it)
                    }
                // Aliases are matched by position, so streams must keep the same order as
                // certsRes.
                setCertificateEntry(certsRes[index].second, certificate)
            }
        }
    // The factory trusts only the certificates added above, not the system defaults.
    return TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm()).apply {
        init(keyStore)
    }
}

/**
 * These are the key store aliases for the bundled certificates. They must differ from each other,
 * because a repeated alias would overwrite the earlier entry.
 */
private const val IFT_TEST_EXT_G2 = "ift_test_ext_g2"
private const val R11 = "r11"

/**
 * Drops line breaks and PEM header and footer lines, leaving only the base64 body to decode.
 */
private val String.pemKeyContent
    get() =
        replace("\\s+", "")
            .replace("\n", "")
            .replace(
                "-----BEGIN PUBLIC KEY-----",
                "",
            ).replace("-----END PUBLIC KEY-----", "")
            .replace("-----BEGIN CERTIFICATE-----", "")
            .replace("-----END CERTIFICATE-----", "")

/**
 * Surrounding blank space is trimmed before the PEM markers and line breaks are stripped and the
 * body is decoded.
 */
private fun Context.readPemCert(
    @RawRes certRes: Int,
) = fromPem(
    getPemAsString(certRes, this).trim(),
)
