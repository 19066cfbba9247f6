package ru.selranex.common.entity

/**
 * key names the SharedPreferences entry; defaultValue applies while it is unset.
 */
enum class FeatureFlag(val key: String, val defaultValue: Boolean) {
    // Automatic refresh of authentication tokens
    AUTH_TOKEN_REFRESH("AuthTokenRefreshEnabled", false)
}
