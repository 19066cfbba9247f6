/*
 * Builds the TrustManagerFactory used by PhoneAuthWebViewClient from PEM certificates stored as
 * raw resources, and clears WebView cookies. Each resource is read as text, stripped of PEM
 * markers, Base64-decoded and parsed as X.509. It is then stored in an empty in-memory KeyStore
 * under its alias from certsRes. The factory is initialised with that KeyStore alone, so only
 * those certificates serve as anchors.
 */
@file:JvmName("PhoneAuthWebViewClientKt")

package modern.payments.clientBle.presentation.view

import android.content.Context
import android.util.Base64
import android.webkit.CookieManager
import java.io.ByteArrayInputStream
import java.io.InputStream
import java.nio.charset.StandardCharsets
import java.security.KeyStore
import java.security.cert.CertificateFactory
import javax.net.ssl.TrustManagerFactory

import modern.payments.clientBle.R

fun clearCookies() {
    CookieManager.getInstance().removeAllCookies(null)
    // flush writes the cookie store's current state to persistent storage.
    CookieManager.getInstance().flush()
}

/**
 * Base64.decode throws IllegalArgumentException on malformed input, and this fails initTrustStore.
 */
private fun fromBase64String(base64cert: String): InputStream = base64cert
    .run { Base64.decode(this, Base64.NO_WRAP) }
    .run { ByteArrayInputStream(this) }

private fun fromPem(pem: String): InputStream = pem
    .pemKeyContent()
    .run(::fromBase64String)

private fun getPemAsString(
    certRes: Int,
    context: Context,
): String {
    // use closes the resource stream even when reading fails.
    val isr = context.resources.openRawResource(certRes)

    // ISO-8859-1 maps every byte to one char, so no bytes are lost before trim.
    return isr.use { it.readBytes() }.toString(StandardCharsets.ISO_8859_1)
}

internal fun initTrustStore(context: Context): TrustManagerFactory {
    val certFactory = CertificateFactory.getInstance("X.509")
    val certificates = certsRes.map { readPemCert(it.first, context) }
    val keyStore = KeyStore.getInstance(KeyStore.getDefaultType())

    // Loading with null creates an empty store, which must happen before entries are set.
    keyStore.load(null, null)
    certificates.forEachIndexed { index, cert ->
        val ca = cert.use { input -> certFactory.generateCertificate(input) }
        // The index pairs each parsed certificate with its alias, since map keeps the order of
        // certsRes.
        keyStore.setCertificateEntry(certsRes[index].second, ca)
    }

    val tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
    tmf.init(keyStore)
    return tmf
}

// Убирает заголовки PEM и переводы строк, оставляя только Base64
private fun String.pemKeyContent(): String = this
    .replace("\\s+", "", false)
    .replace("\n", "", false)
    .replace("-----BEGIN PUBLIC KEY-----", "", false)
    .replace("-----END PUBLIC KEY-----", "", false)
    .replace("-----BEGIN CERTIFICATE-----", "", false)
    .replace("-----END CERTIFICATE-----", "", false)

/**
 * Trimming drops surrounding whitespace before the PEM markers are removed.
 */
private fun readPemCert(certRes: Int, context: Context): InputStream =
    fromPem(getPemAsString(certRes, context).trim())

/**
 * Aliases must differ, because setCertificateEntry replaces an existing entry with the same alias.
 */
private val certsRes: List<Pair<Int, String>> = listOf(
    R.raw.co_ift_test_ext_g2_phone_auth to IFT_TEST_EXT_G2,
    R.raw.co_r11 to R11,
)

private const val IFT_TEST_EXT_G2 = "ift_test_ext_g2"
private const val R11 = "r11"
