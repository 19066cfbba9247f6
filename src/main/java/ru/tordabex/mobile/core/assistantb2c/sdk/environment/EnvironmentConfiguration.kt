package ru.tordabex.mobile.core.assistantb2c.sdk.environment

import java.io.File
import java.time.ZoneOffset
import ru.tordabex.mobile.core.assistantb2c.sdk.model.AssistantLocale

/** Assistant SDK view of the host app's environment (version, storage dir, locale, time zone). */
interface EnvironmentConfiguration {
    val appVersion: String
    val assistantDir: File
    val appName: String
    val authority: String
    val clientAppRenewSessionInterval: Long
    val locale: AssistantLocale
    val platform: String
    val timeZone: ZoneOffset
}
