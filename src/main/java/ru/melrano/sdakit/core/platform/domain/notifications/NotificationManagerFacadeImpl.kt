/*
 * Reports whether notifications can be shown, either for the whole app or for one channel, and
 * opens the matching system settings screen. The channel check combines the app-wide check with
 * the channel's importance. Both availability objects send settings navigation through one private
 * helper, which picks an intent by API level. The objects hold no state of their own; the property
 * getter builds a new one on every access.
 */
package ru.melrano.sdakit.core.platform.domain.notifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import ru.melrano.sdakit.core.platform.domain.pushes.NotificationManagerFacade
import ru.melrano.sdakit.core.platform.domain.pushes.NotificationsAvailabilityData

public class NotificationManagerFacadeImpl(
    private val context: Context,
) : NotificationManagerFacade {

    override fun createAvailabilityDataForChannel(channelId: String): NotificationsAvailabilityData {
        return object : NotificationsAvailabilityData {
            override fun areAvailable(): Boolean {
                // requireNotNull throws IllegalArgumentException if the system returns no
                // NotificationManager.
                val notificationManager =
                    requireNotNull(ContextCompat.getSystemService(context, NotificationManager::class.java))
                val isAvailableForChannel: Boolean = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // A channel the system does not know returns null and counts as unavailable,
                    // just like a channel whose importance is IMPORTANCE_NONE.
                    notificationManager.getNotificationChannel(channelId)?.isEnabled() ?: false
                } else {
                    true // No channel support at the version
                }
                // Both conditions must hold. For example, if app notifications are enabled but the
                // channel's importance is IMPORTANCE_NONE, the result is false.
                return allNotificationsAvailabilityData.areAvailable() && isAvailableForChannel
            }

            override fun openNotificationsSetting(context: Context) {
                // Below API 26 the helper ignores this action and the channel extra, and opens the
                // app details screen instead.
                startOpenNotificationSettingsIntent(
                    context = context,
                    action = Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS,
                    extraParams = mapOf(Settings.EXTRA_CHANNEL_ID to channelId),
                )
            }
        }
    }

    override val allNotificationsAvailabilityData: NotificationsAvailabilityData
        get() = object : NotificationsAvailabilityData {
            override fun areAvailable(): Boolean {
                return NotificationManagerCompat.from(context).areNotificationsEnabled()
            }

            override fun openNotificationsSetting(context: Context) {
                // Uses the context passed by the caller, not the facade's constructor context.
                startOpenNotificationSettingsIntent(context, action = Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            }
        }

    private fun startOpenNotificationSettingsIntent(
        context: Context,
        action: String,
        extraParams: Map<String, String> = emptyMap(),
    ) {
        val packageName: String = context.packageName
        // From API 26, EXTRA_APP_PACKAGE tells the settings screen which app to show, and each
        // extra parameter is added as a string extra.
        val intent: Intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Intent(action).also { intent ->
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
                for ((key, value) in extraParams.entries) {
                    intent.putExtra(key, value)
                }
            }
        } else {
            defaultNotificationsSettingsIntent(packageName)
        }
        // NEW_TASK lets the screen start from a non-activity context, such as the application
        // context, where startActivity would otherwise throw.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    private companion object {
        /**
         * Fallback for devices below API 26: the app's details page, addressed by a package URI.
         */
        private fun defaultNotificationsSettingsIntent(packageName: String): Intent {
            return Intent(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", packageName, null),
            )
        }

        @RequiresApi(Build.VERSION_CODES.O)
        private fun NotificationChannel.isEnabled(): Boolean {
            // A channel with IMPORTANCE_NONE is blocked by the user, so any other importance
            // counts as enabled.
            return this.importance != NotificationManager.IMPORTANCE_NONE
        }
    }
}
