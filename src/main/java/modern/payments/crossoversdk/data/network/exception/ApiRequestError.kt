package modern.payments.crossoversdk.data.network.exception

import Ya.b_2

/**
 * Error details of a failed request: a numeric code and a readable description, both required.
 */
data class ApiRequestError(@b_2("errorCode") val code: Int, @b_2("description") val description: String)
