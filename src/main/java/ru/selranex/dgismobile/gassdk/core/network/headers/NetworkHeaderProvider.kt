package ru.selranex.dgismobile.gassdk.core.network.headers

/**
 * Provides various headers for network requests.
 * Implement this interface in client code in order to provide headers for network requests.
 */
public interface NetworkHeaderProvider {
    /**
     * Do not change the keys of the headers
     */
    public fun getHeaders(): Map<String, String>

    /**
     * Header names the SDK recognizes. They are public constants so client code builds its headers
     * map with these exact keys instead of retyping the strings.
     */
    public companion object {
        /**
         * Analytics user ID header
         */
        public const val ANALYTICS_USER_ID_HEADER: String = "X-Analytics-User-Id"

        /**
         * Application version header
         */
        public const val APP_VERSION_HEADER: String = "X-App-Version"

        /**
         * API key header
         */
        public const val API_KEY_HEADER: String = "X-Api-Key"

        /**
         * SDK version header
         */
        public const val SDK_VERSION_HEADER: String = "X-SDK-Version"

        /**
         * User locale header
         */
        public const val LOCALE_HEADER: String = "X-Locale"

        /**
         * Device platform header
         */
        public const val DEVICE_PLATFORM_HEADER: String = "X-Device-Platform"

        /**
         * Device identifier
         */
        public const val DEVICE_ID_HEADER: String = "X-Device-Id"
    }
}
