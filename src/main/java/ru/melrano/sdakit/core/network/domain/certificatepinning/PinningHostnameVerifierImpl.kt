package ru.melrano.sdakit.core.network.domain.certificatepinning

import android.util.Base64
import java.security.MessageDigest
import java.security.cert.X509Certificate
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLSession
import ru.melrano.sdakit.core.network.di.domain.certificatepinning.PinEntry
import ru.melrano.sdakit.core.network.di.domain.certificatepinning.PinEntryProvider
import ru.melrano.sdakit.core.network.di.domain.certificatepinning.PinningHostnameVerifier

/**
 * Pinning only narrows the system check: a host must pass system hostname verification first and
 * then, if pinned, present a pinned key.
 */
internal class PinningHostnameVerifierImpl(
    private val pinEntryProvider: PinEntryProvider
) : PinningHostnameVerifier {

    /**
     * System hostname verifier
     */
    private val baseVerifier: HostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier()

    /**
     * Verifies pinning for URI hostname (exactly corresponding to the system hostname verifier)
     */
    override fun verify(hostname: String, session: SSLSession): Boolean {
        // Firstly, try to perform system TLS verification. Hostname is needed for that
        if (!baseVerifier.verify(hostname, session)) return false

        // Extract pins for hostname. If there are no pins for the host, the hostname verification was successful
        val pins = pinEntryProvider.get().filter {
            // Several patterns may match one host; their pins are pooled.
            hostMatchesToPattern(it.hostnamePattern, hostname)
        }
        // Unpinned hosts rely on the system check alone.
        if (pins.isEmpty()) return true

        // Verify pinning for system provided certificates corresponding to hostname
        return session.peerCertificates.any { serverCredential ->
            pins.any { pin ->
                isServerTrusted(pin, serverCredential as X509Certificate)
            }
        }
    }

    /**
     * Returns whether hostname and pattern (that contains hostname) is considered a "match"
     *
     * Patterns are used for pinning during hostnames verification. Examples:
     * General name
     *     'host.example.com' - matches hostname only if hostname exactly equal;
     * General name of subdomain:
     *     '*.example.com' - matches 'host.example.com', 'host2.example.com' but not 'sub.host2.example.com'
     * Wildcard name - matches any level subdomain:
     *     '**.example.com' - matches 'host.example.com', 'host2.example.com' and 'sub.host2.example.com'
     **/
    private fun hostMatchesToPattern(pinHostPattern: String, host: String): Boolean {
        return when {
            pinHostPattern.startsWith("$PREFIX_DOUBLE_ASTERISK.") -> {
                // Prefix together with the following dot
                val prefixLength = PREFIX_DOUBLE_ASTERISK.length + 1
                // Offset where the pattern suffix would start in host. For "**.example.com" and
                // "sub.host.example.com": 20 - (14 - 3) = 9. The label boundary check rejects
                // "badexample.com", and offset 0 lets the bare "example.com" match.
                val dotIndex = host.length - (pinHostPattern.length - prefixLength)
                host.regionMatches(dotIndex, pinHostPattern, prefixLength, pinHostPattern.length - prefixLength)
                        && (dotIndex == 0 || host[dotIndex - 1] == '.')
            }
            pinHostPattern.startsWith("$PREFIX_SINGLE_ASTERISK.") -> {
                // The suffix here keeps its leading dot. For "*.example.com" and
                // "host.example.com": 16 - 12 = 4. Any earlier dot means more than one label, so
                // "sub.host.example.com" fails. A host shorter than the suffix gives a negative
                // offset, and regionMatches returns false.
                val dotIndex = host.length - (pinHostPattern.length - PREFIX_SINGLE_ASTERISK.length)
                host.regionMatches(dotIndex, pinHostPattern, PREFIX_SINGLE_ASTERISK.length, pinHostPattern.length - PREFIX_SINGLE_ASTERISK.length)
                        && host.lastIndexOf('.', dotIndex - 1) == -1
            }
            else -> host == pinHostPattern
        }
    }

    /**
     * Verifies pinning for system provided certificate
     *
     * If Base64 for certificate public key corresponding [pin] is the same as [pin]'s
     */
    private fun isServerTrusted(pin: PinEntry, certificate: X509Certificate): Boolean {
        // Hashes the encoded SubjectPublicKeyInfo, not the whole certificate, so a renewed
        // certificate with the same key still matches. Only PinSha256 yields a digest; other entry
        // types compare against an empty array.
        val certificateBytes = when (pin) {
            is PinSha256 -> MessageDigest.getInstance("SHA-256").digest(certificate.publicKey.encoded)
            else -> ByteArray(0)
        }
        // The pin is stored as Base64, so it is decoded to raw bytes and compared with the digest
        // byte by byte.
        val trustedKeyBytes = Base64.decode(pin.base64Hash, Base64.DEFAULT)
        return trustedKeyBytes.contentEquals(certificateBytes)
    }

    companion object {
        private const val PREFIX_SINGLE_ASTERISK = "*"
        private const val PREFIX_DOUBLE_ASTERISK = "**"
    }
}
