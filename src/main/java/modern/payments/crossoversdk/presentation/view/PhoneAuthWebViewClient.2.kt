package modern.payments.crossoversdk.presentation.view

import android.content.Context
import android.util.Base64
import android.webkit.CookieManager
import androidx.annotation.RawRes
import java.io.ByteArrayInputStream
import java.io.InputStream
import java.security.KeyStore
import java.security.cert.CertificateFactory
import javax.net.ssl.TrustManagerFactory
import modern.payments.crossoversdk.R as AppResources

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
    return context.resources.openRawResource(certRes).readBytes().toString(charset = Charsets.ISO_8859_1)
}

internal fun initTrustStore(context: Context): TrustManagerFactory {
    val certificateFactory = CertificateFactory.getInstance("X.509")
    val streams = certsRes.map { (resId, _) -> context.readPemCert(resId) }
    val keyStore =
        KeyStore.getInstance(KeyStore.getDefaultType()).apply {
            // Loading with nulls creates an empty key store, which must happen before any entry is
            // set.
            load(null, null)
            for ((index, inputStream) in streams.withIndex()) {
                val certificate =
                    inputStream.use {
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

private fun Context.readPemCert(
    @RawRes certRes: Int,
) = fromPem(
    getPemAsString(certRes, this).trim(),
)
