/*
 * Abstracts JSON handling: it builds a header string from an EC public key and parses text into a
 * JSONObject, and both may throw JSONException.
 */
package modern.payments.ble.domain.wrapper

import java.security.interfaces.ECPublicKey
import org.json.JSONException
import org.json.JSONObject

internal interface JSONObjectWrapper {
    @Throws(JSONException::class)
    fun createHeader(publicKey: ECPublicKey): String

    @Throws(JSONException::class)
    fun parse(jsonString: String): JSONObject
}
