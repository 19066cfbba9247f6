package ru.prirario.mobile.payment.sdk.core

import android.content.Context
import android.util.Base64
import java.security.KeyFactory
import java.security.PublicKey
import java.security.spec.X509EncodedKeySpec
import java.util.UUID
import javax.crypto.Cipher
import org.json.JSONObject
import ru.prirario.mobile.payment.sdk.core.model.CardParams

/**
 * Makes the card cryptogram the bank takes instead of the card data: the order id, card number,
 * security code and expiry (a JSON object with a random nonce), encrypted with the bank's RSA
 * public key and Base64-encoded. Invalid fields give no token and are named in the errors.
 */
class SDKCore(private val context: Context) {

    fun generateWithCard(params: CardParams): TokenResult {
        val errors = linkedMapOf<ParamField, String>()
        if (params.mdOrder.isBlank()) errors[ParamField.MD_ORDER] = "required"
        if (!PAN.matches(params.pan)) errors[ParamField.PAN] = "invalid"
        if (!CVC.matches(params.cvc)) errors[ParamField.CVC] = "invalid"
        if (!EXPIRY.matches(params.expiryMMYY)) errors[ParamField.EXPIRY] = "invalid"
        val key = runCatching { publicKey(params.pubKey) }.getOrNull()
        if (key == null) errors[ParamField.PUB_KEY] = "invalid"
        if (errors.isNotEmpty() || key == null) return TokenResult(null, errors)

        val plain = JSONObject()
            .put("orderId", params.mdOrder)
            .put("pan", params.pan)
            .put("cvc", params.cvc)
            .put("expiry", params.expiryMMYY)
            .put("nonce", UUID.randomUUID().toString())
            .toString()
        val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
        cipher.init(Cipher.ENCRYPT_MODE, key)
        val token = Base64.encodeToString(cipher.doFinal(plain.toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)
        return TokenResult(token, errors)
    }

    private fun publicKey(pem: String): PublicKey {
        val body = pem.replace(Regex("-----[A-Z ]+-----"), "").replace(Regex("\\s"), "")
        val der = Base64.decode(body, Base64.DEFAULT)
        return KeyFactory.getInstance("RSA").generatePublic(X509EncodedKeySpec(der))
    }

    private companion object {
        val PAN = Regex("\\d{13,19}")
        val CVC = Regex("\\d{3}")
        val EXPIRY = Regex("(0[1-9]|1[0-2])/\\d{2}")
    }
}
