/*
 * Carries optional HTTP code, error code and description, all embedded in the throwable's message.
 */
package modern.payments.crossoversdk.util.exception

internal data class ApiException(
    val httpCode: Int? = null,
    val errorCode: Int? = null,
    val description: String? = null
) : Throwable("ApiException(httpCode = $httpCode, errorCode = $errorCode, description = $description)")
