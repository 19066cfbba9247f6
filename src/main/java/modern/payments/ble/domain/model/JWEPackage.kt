/*
 * Tags one message string with an integer part index.
 */
package modern.payments.ble.domain.model

internal data class JWEPackage(
    val part: Int,
    val message: String
)
