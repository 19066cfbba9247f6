/*
 * Builds the notification for the foreground location-sharing service and makes sure its channel
 * exists before the notification is built. Tapping the notification opens GrymMobileActivity. Its
 * action button sends an intent with action "STOP" to ForegroundLocationService, the same action
 * ForegroundServiceStarter uses to stop the service. createNotification calls createChannel
 * itself, so callers need no set-up call first. hideNotification cancels a posted notification by
 * the id its caller passes in.
 */
package ru.selranex.friendsonmap.data.platform

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import ru.selranex.dgismobile.GrymMobileActivity
import ru.selranex.dgismobile.R

class ServiceNotification {
    companion object {
        /**
         * Request codes for the two PendingIntents. Giving each one its own code, and its own
         * target component, keeps the system from treating them as the same token.
         */
        private const val intentCancelId = 3
        private const val intentActivityId = 2
        /**
         * On API 26 and later the system keeps this channel's settings once it is created.
         * Changing the name, importance or sound flags below has no effect on devices that already
         * have the channel.
         */
        private const val channelId = "FRIENDS FOREGROUND SERVICE CHANNEL"

        fun createChannel(context: Context) {
            // Notification channels exist only from API 26 (O). On older devices nothing is
            // created, and NotificationCompat ignores the channel id.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val notificationManager =
                    context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                val channel = notificationManager.getNotificationChannel(channelId)
                // The channel is created only when it is missing. This keeps repeated calls from
                // createNotification cheap and leaves any changes the user made to the channel
                // alone.
                if (channel == null) {
                    val name = context.resources.getString(R.string.friends_share_location_channel)
                    val descriptText = context.resources.getString(R.string.friends_share_location_channel_description)
                    // Low importance with vibration, sound and lights all turned off, so the
                    // notification stays on screen without interrupting the user.
                    val importance = NotificationManager.IMPORTANCE_LOW
                    val mChannel = NotificationChannel(channelId, name, importance)
                    mChannel.description = descriptText
                    mChannel.enableVibration(false)
                    mChannel.setSound(null, null)
                    mChannel.enableLights(false)
                    // setAllowBubbles is available only from API 29 (Q).
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        mChannel.setAllowBubbles(false)
                    }
                    notificationManager.createNotificationChannel(mChannel)
                }
            }
        }

        fun createNotification(context: Context): Notification {
            // On API 26 and later a notification posted to a channel that does not exist is not
            // shown, so the channel is ensured first.
            createChannel(context)

            val builder =  NotificationCompat.Builder(context, channelId)

            // The action travels to the service's start command with action "STOP", and the
            // package is pinned to this app.
            val cancelIntent = Intent(context, ForegroundLocationService::class.java)
            cancelIntent.action = "STOP"
            cancelIntent.`package` = context.packageName
            val cancelAction = NotificationCompat.Action.Builder(
                R.drawable.icon_notification,
                context.getString(R.string.friends_share_location_notification_button),
                PendingIntent.getService(context, intentCancelId, cancelIntent, PendingIntent.FLAG_MUTABLE)
            ).build()

            // The content tap launches GrymMobileActivity through an immutable PendingIntent.
            val activityIntent = Intent(
                context,
                GrymMobileActivity::class.java,
            )
            activityIntent.`package` = context.packageName
            val pendingIntent = PendingIntent.getActivity(
                context, intentActivityId, activityIntent,
                PendingIntent.FLAG_IMMUTABLE
            )

            // PRIORITY_LOW matches the channel's low importance on devices older than API 26,
            // where priority rather than the channel decides how the notification is shown.
            val notification = builder.setContentTitle(context.resources.getString(R.string.friends_share_location_notification_title))
                .setContentText(context.resources.getString(R.string.friends_share_location_notification_text))
                .setSmallIcon(R.drawable.icon_notification)
                .setContentIntent(pendingIntent)
                .addAction(cancelAction)
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .setColor(ContextCompat.getColor(context, R.color.notification_color))
                .build()

            return notification
        }

        /**
         * notificationId must be the id the notification was posted with. This class defines no id
         * of its own.
         */
        fun hideNotification(context: Context, notificationId: Int) {
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.cancel(notificationId)
        }
    }
}
