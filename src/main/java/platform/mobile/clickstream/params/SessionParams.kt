package platform.mobile.clickstream.params

import platform.mobile.clickstream.models.meta.ClickstreamProfile

/**
 * The session part of every request (device, session, user, app version, UTM marks). Each change
 * replaces the profile as a whole, so a request always carries one consistent profile.
 */
class SessionParams(initial: ClickstreamProfile = ClickstreamProfile()) {

    @Volatile
    var profile: ClickstreamProfile = initial
        private set

    fun setUserId(userId: String) {
        update(hashUserLoginId = userId)
    }

    /**
     * Null arguments keep the current values.
     */
    @Synchronized
    fun update(
        deviceId: String? = null,
        sessionId: String? = null,
        hashUserLoginId: String? = null,
        appVersion: String? = null,
        utm: Map<String, String>? = null,
    ) {
        profile = profile.copyWithChange(
            deviceId = deviceId,
            sessionId = sessionId,
            hashUserLoginId = hashUserLoginId,
            appVersion = appVersion,
            utm = utm,
        )
    }
}
