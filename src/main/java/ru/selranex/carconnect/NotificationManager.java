/*
 * Builds and posts the car connection notification once every gate in showNotification passes: the
 * local hour is inside the allowed window, no notification is recorded for today, the app activity
 * is not active, navigation is off, and CarDetector accepts the device. The text and large icon
 * come from one of four NotificationItem entries, picked by an index stored in
 * CarConnectedNotificationPreferences. After building, the next index and today's date are saved,
 * so successive days rotate through the items.
 */
package ru.selranex.carconnect;

import android.app.Notification;
import android.app.PendingIntent;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Set;

import org.json.JSONObject;

import ru.selranex.logging.Log;
import ru.selranex.dgismobile.AppResources;
import ru.selranex.dgismobile.GrymMobileActivity;
import ru.selranex.dgismobile.NotificationReceiver;

public class NotificationManager {
    private static final String TAG = "Grym/NotificationManager";
    private static final int START_SENDING_NOTIFICATION_HOUR = 8;
    /**
     * The start hour is inclusive and the end hour exclusive, so local times from 08:00 through
     * 21:59 are allowed.
     */
    private static final int END_SENDING_NOTIFICATION_HOUR = 22;
    private static final int PUSH_TYPE_CLICKED = 2;
    public static final String NOTIFICATION_START_APP_BUTTON = "StartAppCarConnectNotification";
    public final static String NOTIFICATION_CLOSE_BUTTON = "CloseCarConnectNotification";

    private static String[] titles = null;
    private static String[] texts = null;

    private static NotificationItem[] ITEMS;

    /**
     * Pairs the titles and texts arrays by position, giving each pair a fixed icon. Both string
     * arrays must hold at least four entries. This runs outside showNotification's try, so a
     * shorter array throws to the caller.
     */
    private static void initResources(Context context) {
        context = context.getApplicationContext();
        titles = context.getResources().getStringArray(AppResources.array.car_connect_notification_titles);
        texts = context.getResources().getStringArray(AppResources.array.car_connect_notification_texts);

        ITEMS = new NotificationItem[]{
                new NotificationItem(
                        titles[0],
                        texts[0],
                        AppResources.drawable.car_bluetooth_connect_camera),
                new NotificationItem(
                        titles[1],
                        texts[1],
                        AppResources.drawable.car_bluetooth_connect_cursor),
                new NotificationItem(
                        titles[2],
                        texts[2],
                        AppResources.drawable.car_bluetooth_connect_binoculars),
                new NotificationItem(
                        titles[3],
                        texts[3],
                        AppResources.drawable.car_bluetooth_connect_car)
        };
    }

    /**
     * Immutable content of one notification; iconSource is a drawable resource id that is decoded
     * into the large icon.
     */
    public static class NotificationItem {
        public final String title;
        public final String text;
        public final int iconSource;

        public NotificationItem(String title, String text, int icon) {
            this.title = title;
            this.text = text;
            this.iconSource = icon;
        }
    }

    private static boolean isAppProcessRunning() {
        GrymMobileActivity activity = GrymMobileActivity.getInstance();
        return activity != null && activity.isActive();
    }

    /**
     * Проверка попадания времени в разрешенный дапазон для показа пушей
     */
    private static boolean isTimeAllowed() {
        try {
            Calendar currentDate = Calendar.getInstance();
            currentDate.setTime(new Date(System.currentTimeMillis()));
            int currentHour = currentDate.get(Calendar.HOUR_OF_DAY);
            return currentHour >= START_SENDING_NOTIFICATION_HOUR && currentHour < END_SENDING_NOTIFICATION_HOUR;

        } catch (Throwable exception) {
            Log.e(TAG, "isTimeAllowed exception: ", exception);
            return false;
        }
    }

    public static void showNotification(final Context context, BluetoothDevice device, boolean isNavigationActive) {
        if (!isTimeAllowed()) {
            return;
        }

        // Formatting the day as yyyyMMdd gives a string that is compared for equality with the
        // stored date, so a second connection on the same day returns here. Before any date has
        // been stored, nothing matches and the check passes.
        DateFormat dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        String currentDate = dateFormat.format(new Date());
        String lastNotificationDate = CarConnectedNotificationPreferences.getLastNotificationDate(context);
        if (currentDate.equals(lastNotificationDate)) {
            return;
        }
        // Any gate that fails returns without saving state.
        if (isAppProcessRunning()) {
            return;
        }
        if (isNavigationActive) {
            return;
        }

        Set<String> notificationNames = CarConnectedNotificationPreferences.getNamesList(context);
        boolean isCarConnected = CarDetector.isCarConnection(notificationNames, device);

        if (!isCarConnected) {
            return;
        }

        String buttonTitle = "";

        initResources(context);
        Bitmap icon = null;
        try {
            int number = CarConnectedNotificationPreferences.getNotificationIndex(context);
            // The stored index defaults to 0 and is saved modulo the item count, so it normally
            // lies in 0..3. An out-of-range value ends the call without showing anything and
            // without resetting the index.
            if (number < 0 || number > ITEMS.length - 1) {
                Log.d(TAG, "Invalid notification index");
                return;
            }
            buttonTitle = context.getString(AppResources.string.car_connect_push_button_start_text);


            icon = BitmapFactory.decodeResource(context.getResources(), ITEMS[number].iconSource);

            JSONObject pushMeta = new JSONObject();
            pushMeta.put("type", PUSH_TYPE_CLICKED);
            pushMeta.put("title", ITEMS[number].title);
            pushMeta.put("body", ITEMS[number].text);
            pushMeta.put("tag", "car_connect_push");
            pushMeta.put("notificationCampaign", "car_connect_bluetooth");

            final Intent startIntent = GrymMobileActivity.startAppIntent(context);
            startIntent.setData(Uri.parse("https://maps.example/?"));
            startIntent.putExtra(Intent.EXTRA_REFERRER, "android-app://ru.selranex.dgismobile");
            startIntent.putExtra(NOTIFICATION_START_APP_BUTTON, true);
            startIntent.putExtra("PushData", pushMeta.toString());

            // Fixed request codes keep a single start PendingIntent and a single close
            // PendingIntent. FLAG_UPDATE_CURRENT replaces the extras of an earlier one with the
            // same code, and FLAG_IMMUTABLE stops other apps from altering them.
            final PendingIntent startAppPendingIntent = PendingIntent.getActivity(context, 11, startIntent, PendingIntent.FLAG_UPDATE_CURRENT|PendingIntent.FLAG_IMMUTABLE);
            Intent closeIntent = new Intent(context, NotificationReceiver.class);
            closeIntent.putExtra(NOTIFICATION_CLOSE_BUTTON, true);
            PendingIntent closeAppPendingIntent = PendingIntent.getBroadcast(context, 12, closeIntent, PendingIntent.FLAG_UPDATE_CURRENT|PendingIntent.FLAG_IMMUTABLE);

            // Tapping the body and tapping the first action both fire startAppPendingIntent. The
            // second action broadcasts closeIntent to NotificationReceiver, and auto-cancel
            // removes the notification on a tap.
            Notification notification = new NotificationCompat.Builder(context, "appFunctioningNotificationChannel")
                    .setContentTitle(ITEMS[number].title)
                    .setContentText(ITEMS[number].text)
                    .setSmallIcon(AppResources.drawable.icon_notification)
                    .setLargeIcon(icon)
                    .setWhen(System.currentTimeMillis())
                    .setContentIntent(startAppPendingIntent)
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(ITEMS[number].text))
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setShowWhen(true)
                    .setOngoing(false) //Разрешенно сметать и удалять
                    .setVisibility(NotificationCompat.VISIBILITY_PUBLIC) //отображение на экране блокировки
                    .setAutoCancel(true)
                    .addAction(new NotificationCompat.Action(null, buttonTitle, startAppPendingIntent))
                    .addAction(new NotificationCompat.Action(null, context.getString(AppResources.string.car_connect_push_button_later_text), closeAppPendingIntent))
                    .build();

            // State is saved before posting. With index 3 and four items, the next stored index is
            // (3 + 1) % 4 = 0, and the stored date blocks further notifications for the rest of
            // the day. An exception before this line leaves both values unchanged.
            CarConnectedNotificationPreferences.saveShownNotificationState(context, (number + 1) % ITEMS.length, currentDate);
            NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
            // A fixed id makes a new notification replace an earlier one that is still shown.
            notificationManager.notify(13, notification);

        } catch (Exception e) {
            Log.e(TAG, "Failed to create notification", e);
        } finally {
            if (icon != null && !icon.isRecycled()) {
                icon.recycle();
            }
        }
    }
}
