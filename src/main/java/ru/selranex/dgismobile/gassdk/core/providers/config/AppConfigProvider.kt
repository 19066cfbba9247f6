/*
 * Declares read-only access to runtime settings: environment, device and session identifiers,
 * locale, email, version, build flags and keys. Each implementation decides where each value comes
 * from.
 */
package ru.selranex.dgismobile.gassdk.core.providers.config

import ru.selranex.dgismobile.gassdk.core.network.config.Environment

interface AppConfigProvider {

    val environment: Environment

    val deviceId: String

    val locale: String

    val appInstanceId: String

    val sessionId: String

    val email: String

    val appVersionName: String

    val appVersionCode: Int

    val isAnalyticRelease: Boolean

    val isDebug: Boolean

    val apiKey: String

    val sessionToken: String

    val analyticsUserId: String
}
