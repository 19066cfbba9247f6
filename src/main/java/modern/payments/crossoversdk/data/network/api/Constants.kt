package modern.payments.crossoversdk.data.network.api

import modern.payments.crossoversdk.util.extension.decodeBase64

const val PROD_DOMAIN = "Z2F0ZTEuc3BheW1lbnRzcGx1cy5ydQ=="
const val PROD_DOMAIN_FOR_WEB_AUTH = "aWQuc2Jlci5ydQ=="
const val IFT_DOMAIN = "aWZ0LmdhdGUxLnNwYXltZW50c3BsdXMucnU="
const val IFT_DOMAIN_FOR_WEB_AUTH = "aWQtaWZ0LnNiZXIucnU="
const val PSI_DOMAIN = "cHNpLmdhdGUxLnNwYXltZW50c3BsdXMucnU="
const val PSI_DOMAIN_FOR_WEB_AUTH = "aWQtcHNpLnNiZXIucnU="
const val PROD_CO_DOMAIN = "Z2F0ZTEuc3BheW1lbnRleHRyYS5ydQ=="
const val IFT_CO_DOMAIN = "aWZ0LmdhdGUxLnNwYXltZW50ZXh0cmEucnU="
/**
 * One QR UUID per environment, with a non-numeric value for the mock setup.
 */
const val IFT_QR_UUID = "3000015846"
const val PSI_QR_UUID = "3000007266"
const val PROD_QR_UUID = "2000239950"
const val MOCK_QR_UUID = "MockUUID"

/**
 * This is encoded like the domains, but no lazy base URL is built from it here.
 */
const val SOURCE_PROXY_DOMAIN_URL =
    "aHR0cHM6Ly9ibGUtY3Jvc3NvdmVyLWNtcy1wcm94eS5hcGkuMmdpcy5ydQ=="

const val BASE_URL_MOCK = "https://localhost/"

internal val BASE_URL_PROD: String by lazy {
    "https://${PROD_DOMAIN.decodeBase64()}/"
}

internal val BASE_URL_CO_PROD: String by lazy {
    "https://${PROD_CO_DOMAIN.decodeBase64()}/"
}

internal val BASE_URL_PSI: String by lazy {
    "https://${PSI_DOMAIN.decodeBase64()}/"
}

internal val BASE_URL_IFT: String by lazy {
    "https://${IFT_DOMAIN.decodeBase64()}/"
}

internal val BASE_URL_CO_IFT: String by lazy {
    "https://${IFT_CO_DOMAIN.decodeBase64()}/"
}
