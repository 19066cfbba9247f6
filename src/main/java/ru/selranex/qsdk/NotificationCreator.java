/*
 * Turns a message given as string extras of an Intent, or as a string map, into a
 * NotificationCompat notification for ongoing background work or for its wearable copy. create
 * reads fixed extra keys, sets a priority below Android 8 or a channel from NotificationChannels
 * from 8 on, and wraps the IntentCreator results in immutable PendingIntents. The map overload
 * copies entries into a new Intent and delegates to it. isTranslatableToWearable and
 * updateWearableOnly read the wearable keys, so callers can decide whether to post the wearable
 * version.
 */
package ru.selranex.qsdk;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import java.util.Map;

import ru.selranex.dgismobile.R;
import ru.selranex.logging.Log;

public class NotificationCreator {
    private static final String TAG = "Grym/NotifCreator";

    /**
     * Extra keys put on button intents: NOTIFICATION_BUTTON_CLICK carries the button id and
     * BRING_TO_FOREGROUND carries the raw Foreground string, which may be null.
     */
    public static final String BRING_TO_FOREGROUND = "BringToForeground";
    public static final String NOTIFICATION_BUTTON_CLICK = "KeepaliveButtonCallback";

    /**
     * Supplies the Intent behind the notification tap, always called with true, and behind each
     * button, called with that button's Foreground flag.
     */
    public interface IntentCreator {
        // foreground - включает ли функцию ставить приложение на первый план
        Intent create(boolean foreground);
    }

    public static Notification create(Context context, Intent message, IntentCreator defaultAction, IntentCreator buttonAction, boolean forWearable) throws Exception {
        // Channels must exist before a notification carrying their id is posted; after the first
        // call this returns at once.
        NotificationChannels.initialize(context);

        String header = message.getStringExtra("Title");
        String text = message.getStringExtra("LongText");
        String subText = message.getStringExtra("Subtext");

        String visibility = message.getStringExtra("Visibility");

        boolean isMaximumVisibility = ((visibility != null) && visibility.equals("maximum"));

        // Title and text are joined by a newline for the ticker: Title "A" and LongText "B" give
        // "A\nB", text alone gives "B", and neither gives "", which becomes a null ticker.
        String smallText = "";

        if ((header != null) && !header.isEmpty()) {
            smallText = header;
        }

        if ((text != null) && !text.isEmpty()) {
            if (!smallText.isEmpty()) {
                smallText += "\n";
            }

            smallText += text;
        }

        Intent defaultIntent = (defaultAction == null) ? null : defaultAction.create(true /* bringToForeground */);

        if (defaultIntent != null) {
            defaultIntent.setPackage(context.getPackageName());
        }

        // Request code 13 is fixed, so equal tap intents share one activity PendingIntent, whose
        // extras FLAG_UPDATE_CURRENT replaces on each call.
        PendingIntent defaultPendingIntent = (defaultIntent == null) ? null
                : NotificationCreator.createPendingIntent(context, defaultIntent, 13, true /* startActivity */);

        // The phone copy is ongoing and summarizes BACKGROUND_WORK_GROUP, while the wearable copy
        // is neither, and alerting repeats on updates only for "maximum" visibility.
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(context)

                        .setContentTitle((header == null || header.isEmpty()) ? null : header)
                        .setContentText((text == null || text.isEmpty()) ? null : text)
                        .setSmallIcon(R.drawable.icon_notification)
                        .setLargeIcon(BitmapCache.get(message.getStringExtra("ImageKey")))

                        .setTicker(smallText.isEmpty() ? null : smallText)
                        .setWhen(System.currentTimeMillis())

                        .setContentIntent(defaultPendingIntent)

                        .setOngoing(!forWearable)
                        .setOnlyAlertOnce(visibility == null || !visibility.equals("maximum"))
                        .setAutoCancel(false)
                        .setNumber(0)
                        .setGroup("BACKGROUND_WORK_GROUP")
                        .setGroupSummary(!forWearable)
                        .setGroupAlertBehavior(NotificationCompat.GROUP_ALERT_SUMMARY);

        // BigTextStyle shows the whole text when the notification is expanded, not just one line.
        if ((text != null) && !text.isEmpty()) {
            mBuilder.setStyle(new NotificationCompat.BigTextStyle().bigText(text));
        }

        if ((subText != null) && !subText.isEmpty()) {
            mBuilder.setSubText(subText);
        }

        // Becomes true only on Android 8+ when the Color extra parses; otherwise the resource
        // color is applied below.
        boolean applyColor = false;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String color = message.getStringExtra("Color");

            if ((color != null) && !color.isEmpty()) {
                int argb = 0;

                try {
                    // Parsed as unsigned hex so full ARGB values fit: "FF30B300" gives 0xFF30B300,
                    // a negative int. More than eight digits or non-hex characters throw, the
                    // error is logged and the resource color is used.
                    argb = Integer.parseUnsignedInt(color, 16);
                    applyColor = true;
                }
                catch (Throwable e) {
                    Log.e(TAG, "Error parsing notification color \"" + color + "\" : ", e);
                }

                if (applyColor) {
                    mBuilder.setColor(argb).setColorized(true);
                }
            }
        }

        if (!applyColor) {
            mBuilder.setColor(context.getResources().getColor(R.color.notification_color));
        }

        if (isMaximumVisibility) {
            mBuilder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
        }

        // Priority matters only before Android 8, since from 8 on the channel's importance takes
        // its place. A wearable copy gets DEFAULT, "maximum" gets MAX, "normal" gets DEFAULT, and
        // any other value gets MIN.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            int priority;

            // Если для Android<8O, Visibility is not set, то подразумевается
            // поведение PRIORITY_MIN в нотификации
            if (visibility != null) {
                if (forWearable) {
                    priority = NotificationCompat.PRIORITY_DEFAULT;
                }
                else {
                    if (visibility.equals("maximum")) {
                        priority = NotificationCompat.PRIORITY_MAX;
                    }
                    else if (visibility.equals("normal")) {
                        priority = NotificationCompat.PRIORITY_DEFAULT;
                    }
                    else {
                        priority = NotificationCompat.PRIORITY_MIN;
                    }
                }

            }
            else {
                priority = NotificationCompat.PRIORITY_MIN;
            }
            mBuilder.setPriority(priority);
        }

        // Local-only keeps the notification from being bridged to other devices unless visibility
        // is "maximum".
        mBuilder.setLocalOnly(!isMaximumVisibility);

        String showWhen = message.getStringExtra("ShowWhen");

        // The timestamp is shown only for the exact value "yes".
        mBuilder.setShowWhen(showWhen != null && showWhen.equals("yes"));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId;

            // Channel choice: a wearable copy uses the wearable channel, "maximum" with Popup
            // "yes" uses the high-importance popup channel, other "maximum" uses the navigation
            // channel, and everything else uses the app functioning channel.
            if (forWearable) {
                channelId = NotificationIds.APP_BACKGROUND_NAVIGATION_WEARABLE_CHANNEL_ID;
            }
            else if (isMaximumVisibility) {
                String popup = message.getStringExtra("Popup");
                boolean isMapNotification = ((popup != null) && popup.equals("yes"));

                channelId = isMapNotification
                    ? NotificationIds.APP_BACKGROUND_NAVIGATION_POPUP_CHANNEL_ID
                    : NotificationIds.APP_BACKGROUND_NAVIGATION_CHANNEL_ID;
            }
            else {
                channelId = NotificationIds.APP_FUNCTIONING_CHANNEL_ID;
            }

            mBuilder.setChannelId(channelId);
        }

        try {
            String progressStr = message.getStringExtra("Progress");

            if (progressStr != null && !progressStr.isEmpty()) {
                // A non-numeric value throws, is logged, and the notification is built with no
                // bar. -1 gives an indeterminate bar, 0 to 100 gives a bar out of 100, and other
                // numbers such as 150 give no bar.
                int progress = Integer.valueOf(progressStr);

                if (progress == -1) {
                    mBuilder.setProgress(0, 0, true);
                }
                else if (progress >= 0 && progress <= 100) {
                    mBuilder.setProgress(100, progress, false);
                }
            }
        }
        catch (Throwable e) {
            Log.e(TAG, "Exception parsing Progress: ", e);
        }

        if (buttonAction != null) {
            // Buttons are read as Button0, Button1 and so on, and reading stops at the first index
            // whose caption or id is missing or empty, so Button0 and Button2 without Button1
            // yield only Button0.
            for (int buttonIndex = 0; ; ++buttonIndex) {
                String buttonCaption = message.getStringExtra("Button" + buttonIndex + "Caption");
                String buttonId = message.getStringExtra("Button" + buttonIndex + "Id");

                if ((buttonCaption == null) || (buttonId == null) || buttonCaption.isEmpty() || buttonId.isEmpty()) {
                    break;
                }

                String bringToForegroundStr = message.getStringExtra("Button" + buttonIndex + "Foreground");

                // Only "1" counts as foreground, and it makes the button start an activity instead
                // of sending a broadcast.
                boolean isForeground = ((bringToForegroundStr != null) && bringToForegroundStr.equals("1"));

                Intent intent = buttonAction.create(isForeground);
                intent.setPackage(context.getPackageName());

                intent.putExtra(NOTIFICATION_BUTTON_CLICK, buttonId);
                intent.putExtra(BRING_TO_FOREGROUND, bringToForegroundStr);

                // Request codes 20 plus the index keep each button's PendingIntent separate:
                // button 0 gets 20 and button 1 gets 21.
                PendingIntent pendingIntent = createPendingIntent(context, intent, NotificationIds.ONGOING_NOTIFICATION_BUTTON_ID_BASE + buttonIndex, isForeground);

                mBuilder.addAction(
                        new NotificationCompat.Action.Builder(0, buttonCaption, pendingIntent).build()
                );
            }
        }

        if (forWearable) {
            mBuilder.extend(new NotificationCompat.WearableExtender());
        }

        return mBuilder.build();
    }

    /**
     * Chooses an activity or broadcast PendingIntent. FLAG_IMMUTABLE gives the explicit mutability
     * that recent Android versions require, and FLAG_UPDATE_CURRENT replaces the extras of an
     * existing matching PendingIntent.
     */
    public static PendingIntent createPendingIntent(Context context, Intent intent, int requestCode, boolean startActivity) {
        if (startActivity) {
            return PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        }

        return PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    public static boolean isTranslatableToWearable(Intent message, boolean writeLog) {
        String wearableVisibility = message.getStringExtra("WearableVisibility");
        String wearableText = message.getStringExtra("WearableText");

        // Translatable needs both a WearableVisibility other than "minimal" and a non-empty
        // WearableText: "normal" with "" gives false, and a null visibility always gives false.
        boolean isTranslatableToWearable =
                        (wearableVisibility != null) && !wearableVisibility.equals("minimal")
                        && (wearableText != null) && !wearableText.isEmpty();

        if (writeLog) {
            String wearableVisibilityStr = wearableVisibility == null ? "<null>" : "\"" + wearableVisibility + "\"";
            String wearableTextStr = wearableText == null ? "<null>" : "\"" + wearableText + "\"";

            Log.i(TAG, "[Wear] Notification info: wearableVisibility=" + wearableVisibilityStr
                    + ", wearableText=" + wearableTextStr
                    + ", translatable to werable: " + isTranslatableToWearable);
        }

        return isTranslatableToWearable;
    }

    public static boolean updateWearableOnly(Intent message) {
        String updateWearableOnlyStr = message.getStringExtra("UpdateWearableOnly");
        // Only the exact value "yes" counts; null or any other string means false.
        return (updateWearableOnlyStr != null) && updateWearableOnlyStr.equals("yes");
    }

    /**
     * Each map value becomes a String extra, which is the form create reads back with
     * getStringExtra.
     */
    public static Notification create(Context context, Map<String, String> messageData, IntentCreator defaultAction, IntentCreator buttonAction, boolean forWearable) throws Exception {
        Intent message = new Intent();

        for (Map.Entry<String, String> entry : messageData.entrySet()) {
            message.putExtra(entry.getKey(), entry.getValue());
        }

        return create(context, message, defaultAction, buttonAction, forWearable);
    }
}
