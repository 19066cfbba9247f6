package ru.selranex.androidhelpers;

import android.app.Activity;
import android.widget.Toast;

/** Shows a toast on the activity's UI thread; duration is Toast.LENGTH_SHORT (0) or LENGTH_LONG (1). */
public final class ToastHelper {

    private ToastHelper() {
    }

    public static void showToast(final Activity activity, final String text, final int duration) {
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(() -> Toast.makeText(activity, text, duration).show());
    }
}
