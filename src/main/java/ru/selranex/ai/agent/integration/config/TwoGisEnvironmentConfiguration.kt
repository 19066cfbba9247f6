/*
 * Supplies the assistant SDK's environment settings from the Android context and system defaults.
 * Every property is recomputed on each read instead of being cached, so version, locale and time
 * offset follow the system state at the moment of the call. Package lookup, locale and zone errors
 * fall back to fixed defaults instead of throwing.
 */
package ru.selranex.ai.agent.integration.config

import android.content.Context
import android.os.Build
import java.io.File
import java.time.Instant
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.util.Locale
import ru.tordabex.mobile.core.assistantb2c.sdk.environment.EnvironmentConfiguration
import ru.tordabex.mobile.core.assistantb2c.sdk.model.AssistantLocale

/**
 * Конфигурация окружения приложения
 */
class TwoGisEnvironmentConfiguration(
    private val appContext: Context
) : EnvironmentConfiguration {

    override val appVersion: String
        get() {
            return try {
                val packageInfo = appContext.packageManager.getPackageInfo(appContext.packageName, 0)
                // Both a missing versionName and a failed package lookup give the same fallback,
                // "1.0.0".
                packageInfo.versionName ?: "1.0.0"
            } catch (e: Exception) {
                "1.0.0"
            }
        }

    override val assistantDir: File
        get() {
            // Only builds the File path under the app-private files directory; nothing here
            // creates the directory.
            return File(appContext.filesDir, "ai-assistant")
        }

    override val appName: String
        get() {
            return "mapsapp"
        }

    override val authority: String
        get() {
            return "${appContext.packageName}.ai.agent.provider"
        }

    override val clientAppRenewSessionInterval: Long
        get() = 210000 //каждые три с половиной минуты

    override val locale: AssistantLocale
        get() {
            return try {
                val systemLocale = Locale.getDefault()
                // Only the language part is compared, so "en-US" and "en-GB" both give EN, while
                // any other language, for example "de", falls back to RU.
                when (systemLocale.language.lowercase()) {
                    "ru" -> AssistantLocale.RU
                    "en" -> AssistantLocale.EN
                    else -> AssistantLocale.RU
                }
            } catch (e: Exception) {
                AssistantLocale.RU
            }
        }

    /**
     * Not an override, so it is reachable only through this class; it yields the API level as
     * text, for example "34".
     */
    val osVersion: String
        get() = Build.VERSION.SDK_INT.toString()

    override val platform: String
        get() = "android"

    override val timeZone: ZoneOffset
        get() {
            return try {
                val zonedDateTime = ZonedDateTime.now()
                // The offset is taken for the current instant, so a zone at +01:00 in winter reads
                // +02:00 while daylight saving is in effect.
                val zoneOffset = zonedDateTime.zone.rules.getOffset(zonedDateTime.toInstant())
                zoneOffset
            } catch (e: Exception) {
                // Fallback computes the same value from the system default zone.
                val defaultOffset = ZoneId.systemDefault().rules.getOffset(Instant.now())
                defaultOffset
            }
        }
}
