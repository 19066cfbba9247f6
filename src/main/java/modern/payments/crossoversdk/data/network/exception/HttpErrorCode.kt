/*
 * Defines top-level integer constants for HTTP status codes from 400 to 503.
 */
package modern.payments.crossoversdk.data.network.exception

const val BAD_REQUEST = 400
const val NOT_FOUND = 404
const val REQUEST_TIMEOUT = 408
const val INTERNAL_SERVER_ERROR = 500
const val SERVICE_UNAVAILABLE = 503
const val UNPROCESSABLE_ENTITY = 422
