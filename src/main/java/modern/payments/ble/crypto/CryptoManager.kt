package modern.payments.ble.crypto

import android.util.Base64
import java.math.BigInteger
import java.nio.ByteBuffer
import java.security.GeneralSecurityException
import java.security.KeyPairGenerator
import java.security.MessageDigest
import java.security.SecureRandom
import java.security.interfaces.ECPublicKey
import javax.crypto.Cipher
import javax.crypto.KeyAgreement
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec
import org.json.JSONObject

/**
 * Encrypts the payment parameters for the terminal as a compact JWE: ECDH-ES key agreement with
 * the terminal's EC public key and A256GCM content encryption. Key generation is tried up to
 * [attempts] times.
 */
internal class CryptoManager(private val attempts: Int) {

    private val random = SecureRandom()

    fun encrypt(publicKey: ECPublicKey, plaintext: ByteArray): String {
        var lastError: GeneralSecurityException? = null
        repeat(attempts) {
            try {
                return encryptOnce(publicKey, plaintext)
            } catch (e: GeneralSecurityException) {
                lastError = e
            }
        }
        throw lastError ?: GeneralSecurityException("No encryption attempt was made")
    }

    private fun encryptOnce(publicKey: ECPublicKey, plaintext: ByteArray): String {
        val generator = KeyPairGenerator.getInstance("EC")
        generator.initialize(publicKey.params, random)
        val ephemeral = generator.generateKeyPair()
        val agreement = KeyAgreement.getInstance("ECDH")
        agreement.init(ephemeral.private)
        agreement.doPhase(publicKey, true)
        val sharedSecret = agreement.generateSecret()

        val fieldSize = (publicKey.params.curve.field.fieldSize + 7) / 8
        val epk = (ephemeral.public as ECPublicKey).w
        val header = JSONObject()
            .put("alg", ALG)
            .put("enc", ENC)
            .put(
                "epk",
                JSONObject()
                    .put("kty", "EC")
                    .put("crv", curveName(fieldSize))
                    .put("x", base64Url(unsigned(epk.affineX, fieldSize)))
                    .put("y", base64Url(unsigned(epk.affineY, fieldSize)))
            )
        val encodedHeader = base64Url(header.toString().toByteArray(Charsets.UTF_8))

        val key = concatKdf(sharedSecret, ENC, KEY_BITS)
        val iv = ByteArray(IV_BYTES).also(random::nextBytes)
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(key, "AES"), GCMParameterSpec(TAG_BITS, iv))
        cipher.updateAAD(encodedHeader.toByteArray(Charsets.US_ASCII))
        val sealed = cipher.doFinal(plaintext)
        val cipherText = sealed.copyOfRange(0, sealed.size - TAG_BITS / 8)
        val tag = sealed.copyOfRange(sealed.size - TAG_BITS / 8, sealed.size)

        // Direct key agreement: the encrypted key part is empty.
        return listOf(encodedHeader, "", base64Url(iv), base64Url(cipherText), base64Url(tag)).joinToString(".")
    }

    /**
     * Concat KDF of RFC 7518 4.6.2 with SHA-256, for direct ECDH-ES.
     */
    private fun concatKdf(secret: ByteArray, algorithmId: String, keyBits: Int): ByteArray {
        val otherInfo = ByteBuffer.allocate(4 + algorithmId.length + 4 + 4 + 4)
            .putInt(algorithmId.length).put(algorithmId.toByteArray(Charsets.US_ASCII))
            .putInt(0).putInt(0)
            .putInt(keyBits)
            .array()
        val digest = MessageDigest.getInstance("SHA-256")
        digest.update(byteArrayOf(0, 0, 0, 1))
        digest.update(secret)
        digest.update(otherInfo)
        return digest.digest().copyOf(keyBits / 8)
    }

    private fun curveName(fieldSize: Int) = when (fieldSize) {
        48 -> "P-384"
        66 -> "P-521"
        else -> "P-256"
    }

    private fun unsigned(value: BigInteger, size: Int): ByteArray {
        val bytes = value.toByteArray()
        return when {
            bytes.size == size -> bytes
            bytes.size > size -> bytes.copyOfRange(bytes.size - size, bytes.size)
            else -> ByteArray(size - bytes.size) + bytes
        }
    }

    private fun base64Url(bytes: ByteArray): String =
        Base64.encodeToString(bytes, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)

    private companion object {
        const val ALG = "ECDH-ES"
        const val ENC = "A256GCM"
        const val KEY_BITS = 256
        const val TAG_BITS = 128
        const val IV_BYTES = 12
    }
}
