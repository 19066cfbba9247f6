package ru.selranex.carconnect;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.annotation.NonNull;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class CarConnectedNotificationPreferences {
    private final static String TAG = "Grym/CarConnectedNotificationPreferences";
    private final static String CAR_CONNECTED_NOTIFICATION_SETTING = "car_connected_notification_setting";
    /**
     * Идентификатор в настройках приложения для записи последнего индекса показанного пуша в сервисе детектеров
     */
    private static final String KEY_CURRENT_NOTIFICATION_INDEX = "current_notification_index";
    /**
     * Идентификатор в настройках приложения для записи последней даты показаного пуша в сервисе детектеров
     */
    private static final String KEY_LAST_NOTIFICATION_DATE = "last_notification_date";
    /**
     * Идентификатор SharedPreference в настройках приложения для записи списка bluetooth name
     */
    private static final String KEY_BLUETOOTH_NAMES_LIST = "car_name_list";

    /**
     * Stores the next item index and today's date in one commit. commit writes synchronously, so
     * the caller blocks until the disk write ends. Errors are logged, not thrown.
     */
    public static void saveShownNotificationState(Context context, int index, @NonNull String date) {
        try {
            SharedPreferences shared = getPreferences(context);
            SharedPreferences.Editor sharedEditor = shared.edit();
            sharedEditor.putInt(KEY_CURRENT_NOTIFICATION_INDEX, index);
            sharedEditor.putString(KEY_LAST_NOTIFICATION_DATE, date);
            sharedEditor.commit();

        } catch (Throwable exception) {
            Log.e(TAG, "Write notification index exception: ", exception);
        }
    }

    public static String getLastNotificationDate(Context context) {
        try {
            // Returns an empty string when no date was stored or reading failed.
            return getPreferences(context).getString(KEY_LAST_NOTIFICATION_DATE, "");

        } catch (Throwable exception) {
            Log.e(TAG, "Read last notification date exception: ", exception);
            return "";
        }
    }

    public static int getNotificationIndex(Context context) {
        try {
            // Defaults to 0, so the first notification ever shown uses the first item.
            return getPreferences(context).getInt(KEY_CURRENT_NOTIFICATION_INDEX, 0);
        } catch (Throwable exception) {
            Log.e(TAG, "Read notification index exception: ", exception);
            return 0;
        }
    }

    /**
     * Get bluetooth device head units names list from SharedPreferences caches
     *
     * @param context Android system context
     * @return Set with head unit device names
     */
    public static Set<String> getNamesList(Context context) {
        try {
            if (context == null) {
                return new HashSet<>();
            }
            // The returned set belongs to SharedPreferences, and callers must not modify it.
            return getPreferences(context).getStringSet(KEY_BLUETOOTH_NAMES_LIST, new HashSet<String>());
        } catch (Throwable tr) {
            Log.e(TAG, "Get names list exception: ", tr);
            return new HashSet<>();
        }
    }

    /**
     * All keys here live in one private file, always reached through the application context.
     */
    private static SharedPreferences getPreferences(Context context) {
        return context.getApplicationContext().getSharedPreferences(CAR_CONNECTED_NOTIFICATION_SETTING, Context.MODE_PRIVATE);
    }

    /**
     * Save bluetooth device head units names list to SharedPreferences caches
     *
     * @param context  Android system context
     * @param namesArr Array with head unit device names
     */
    public static void saveNamesList(Context context, String[] namesArr) {
        try {
            // A null or empty array leaves the stored list as it was; it never clears it.
            if (context == null || namesArr == null || namesArr.length == 0) {
                return;
            }
            // Duplicate names collapse into one entry, and order is not kept.
            Set<String> set = new HashSet<>(Arrays.asList(namesArr));
            SharedPreferences shared = getPreferences(context);
            SharedPreferences.Editor sharedEditor = shared.edit();
            sharedEditor.putStringSet(KEY_BLUETOOTH_NAMES_LIST, set);
            // apply writes in the background, unlike the commit in saveShownNotificationState.
            sharedEditor.apply();

        } catch (Throwable tr) {
            Log.e(TAG, "Save names list exception: ", tr);
        }
    }
}
