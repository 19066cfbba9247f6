package ru.selranex.car;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import java.util.Map;

import ru.selranex.qsdk.NotificationIds;
import ru.selranex.dgismobile.R;

/**
 * The ongoing notification of the car app's service, built from the native part's parameters:
 * Title, LongText, Popup ("yes" for the pop-up channel) and buttons Button<N>Caption/Button<N>Id
 * from 0 up to the first missing one. A tap on the notification sends the default intent, a button
 * the button intent with the button's id under "KeepaliveButtonCallback".
 */
public final class CarNotificationCreator {
    public interface IntentCreator {
        Intent create();
    }

    public static final class Result {
        /** The channel changed since the last notification, so the posted one must be replaced. */
        public final boolean mNeedRecreate;
        public final Notification mNotification;

        Result(boolean needRecreate, Notification notification) {
            mNeedRecreate = needRecreate;
            mNotification = notification;
        }
    }

    private static String sLastChannelId = null;

    private CarNotificationCreator() {
    }

    public static synchronized Result create(Context context, Map<String, String> params,
                                             IntentCreator defaultAction, IntentCreator buttonAction) {
        String channelId = "yes".equals(params.get("Popup"))
                ? NotificationIds.APP_BACKGROUND_NAVIGATION_POPUP_CHANNEL_ID
                : NotificationIds.APP_BACKGROUND_NAVIGATION_CHANNEL_ID;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (nm != null && nm.getNotificationChannel(channelId) == null)
                nm.createNotificationChannel(new NotificationChannel(channelId, context.getString(R.string.car_notification_channel),
                        NotificationIds.APP_BACKGROUND_NAVIGATION_POPUP_CHANNEL_ID.equals(channelId)
                                ? NotificationManager.IMPORTANCE_HIGH
                                : NotificationManager.IMPORTANCE_LOW));
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.drawable.icon_notification)
                .setContentTitle(params.get("Title"))
                .setContentText(params.get("LongText"))
                .setOngoing(true)
                .setColor(NotificationIds.NOTIFICATION_COLOR);

        int flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        if (defaultAction != null) {
            Intent intent = defaultAction.create();
            intent.setPackage(context.getPackageName());
            builder.setContentIntent(PendingIntent.getBroadcast(context, NotificationIds.ONGOING_NOTIFICATION_ID, intent, flags));
        }
        for (int i = 0; buttonAction != null; ++i) {
            String caption = params.get("Button" + i + "Caption");
            String id = params.get("Button" + i + "Id");
            if (caption == null || id == null || caption.isEmpty() || id.isEmpty())
                break;
            Intent intent = buttonAction.create();
            intent.setPackage(context.getPackageName());
            intent.putExtra("KeepaliveButtonCallback", id);
            builder.addAction(0, caption, PendingIntent.getBroadcast(context,
                    NotificationIds.ONGOING_NOTIFICATION_BUTTON_ID_BASE + i, intent, flags));
        }

        boolean needRecreate = sLastChannelId != null && !sLastChannelId.equals(channelId);
        sLastChannelId = channelId;
        return new Result(needRecreate, builder.build());
    }
}
