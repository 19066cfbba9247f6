/*
 * Mutable holder for an authorization outcome, where every field is nullable; the companion holds
 * the "code" and "state" key strings.
 */
package modern.payments.clientBle.sidAuthorization

data class SidAuthResultModel @JvmOverloads constructor(
    var isSuccess: Boolean? = null,
    var state: String? = null,
    var nonce: String? = null,
    var authCode : String? = null,
    var errorDescription : String? = null,
    var errorCode : String? = null,
) {
    companion object{
        const val AUTH_CODE = "code"
        const val STATE = "state"
    }
}
