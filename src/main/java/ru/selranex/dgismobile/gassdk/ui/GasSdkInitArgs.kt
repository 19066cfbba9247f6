/*
 * Bundles the Android context, config provider and auth and log managers that GasSdkInitializer
 * hands to getGasSdkKoinApp to build the SDK container.
 */
package ru.selranex.dgismobile.gassdk.ui

import android.content.Context
import ru.selranex.dgismobile.gassdk.core.managers.auth.AuthManager
import ru.selranex.dgismobile.gassdk.core.managers.logs.LogManager
import ru.selranex.dgismobile.gassdk.core.providers.config.AppConfigProvider

class GasSdkInitArgs(
    val context: Context,
    val appConfigProvider: AppConfigProvider,
    val authManager: AuthManager,
    val logManager: LogManager,
)
