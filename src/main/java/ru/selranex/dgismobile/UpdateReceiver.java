package ru.selranex.dgismobile;

import android.content.Context;

import java.util.Calendar;

/**
 * The updater's time rules: daytime, 10:00 to 21:59 local time, is unwelcome for automatic work,
 * which is meant for the night.
 */
public class UpdateReceiver {
    private static final int NIGHT_BEGIN_HOUR = 22;
    private static final int NIGHT_END_HOUR = 10;

    public static boolean isUnwelcomeTimeOfDay(Context context, long timestampMs) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestampMs);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        return hour >= NIGHT_END_HOUR && hour < NIGHT_BEGIN_HOUR;
    }
}
