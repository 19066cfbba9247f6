/*
 * Shows one debug notification whose text joins the latest value from each log source. setText
 * stores one string per source in a sorted map, joins them with newlines in key order, and posts
 * the notification from the main looper. The title and id are computed once from the process name:
 * a name containing ":service" gives id 16 and "Service Debug", any other gives id 15 and "App
 * Debug". Package-private accessors let code in the same package read or override the id and the
 * cached title.
 */
package ru.selranex.qsdk;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Handler;
import android.util.Log;

import androidx.annotation.Keep;

import java.util.Map;
import java.util.TreeMap;

import ru.selranex.dgismobile.R;

@Keep
public class DebugNotification {
    private static final String TAG = "Grym/DebugNotification";

    /**
     * Sorted by source key, so the line order is stable; for example, "gps"→"a" and "net"→"b" give
     * "a\nb" whatever order they were set in.
     */
    private static TreeMap<String, String> mTexts = new TreeMap<String, String>();
    private static int mId = 15;

    private static String mNotificationTitleCache = null;
    static int getNotificationId() { return mId; }
    static String getNotificationTitleCache() { return mNotificationTitleCache; }
    static void setNotificationId(int newId) { mId = newId; }
    static void setNotificationTitleCache(String newTitleCache) { mNotificationTitleCache = newTitleCache; }

    /**
     * Synchronized so concurrent callers do not corrupt the map. Setting a source to the value it
     * already holds returns without reposting. Exceptions are logged, not thrown.
     */
    public static synchronized void setText(final Context context, String logSource, String value) {
        try {
            String currentValue = mTexts.get(logSource);
            if (null != currentValue && currentValue.equals(value)) {
                return;
            }

            mTexts.put(logSource, value);

            String text = new String();
            for (Map.Entry<String, String> textItem : mTexts.entrySet()) {
                if (!text.isEmpty()) {
                    text += "\n";
                }
                text += textItem.getValue();
            }

            // Happens when every stored value is empty, for example a single source set to "", so
            // no notification is posted.
            if (text.isEmpty()) {
                return;
            }

            updateNotification(context, text);
        } catch (Throwable e) {
            Log.e(TAG, "setText exception: ", e);
        }
    }

    /**
     * Builds and posts the notification on the main looper, so it runs later and outside setText's
     * lock; the title cache and id are read and written there.
     */
    private static void updateNotification(final Context context, final String text) {
        Handler handler = new Handler(context.getMainLooper());
        handler.post(new Runnable () {
            @Override
            public void run() {
                try {
                    NotificationChannels.initialize(context.getApplicationContext());

                    if (null == mNotificationTitleCache) {
                        String processName = ProcessInfo.getProcessName(context);
                        boolean isService = false;
                        if (null != processName) {
                            isService = processName.contains(":service");
                        }
                        mNotificationTitleCache = ProcessInfo.getApplicationName(context) + (isService ? " Service Debug" : " App Debug");
                        // Chosen only while the title cache is null; once
                        // setNotificationTitleCache stores a non-null title, the id stays whatever
                        // was last set.
                        mId = isService ? 16 : 15;
                    }

                    Notification.Builder builder = new Notification.Builder(context.getApplicationContext())
                            .setSmallIcon(R.drawable.cat)
                            .setContentTitle(mNotificationTitleCache)
                            .setContentText(text)
                            .setTicker(mNotificationTitleCache)
                            .setNumber(0)
                            .setWhen(System.currentTimeMillis())
                            .setOngoing(false)
                            .setAutoCancel(false)
                            .setOnlyAlertOnce(true)
                            .setStyle(new Notification.BigTextStyle().bigText(text))
                            .setColor(context.getResources().getColor(R.color.notification_color))
                            .setShowWhen(false)
                            .setPriority(Notification.PRIORITY_HIGH)
                            .setLocalOnly(true);

                    if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                        // On API 26+ a notification needs a channel id; older versions rely on the
                        // priority set above.
                        builder.setChannelId("appFunctioningNotificationChannel");
                    }

                    NotificationManager notificationService = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
                    // Reusing the same id replaces the earlier notification instead of adding a
                    // new one.
                    notificationService.notify(mId, builder.build());
                } catch (Throwable e) {
                    Log.e(TAG, "Exception in updateNotification: ", e);
                }
            }
        });
    }
}
