/*
 * Shows the notification card carried by the launching intent through the Facebook notifications
 * library, then closes itself. Any error from the library is logged, not thrown.
 */
package ru.selranex.firebase;

import android.app.Activity;
import android.content.Intent;

import com.facebook.notifications.NotificationsManager;

import ru.selranex.logging.Log;

public class InAppNotificationActivity extends Activity {

    private static final String TAG = "Grym/InAppNotification";

    @Override
    protected void onResume() {
        try {
            super.onResume();
            Intent intent = getIntent();
            if (intent != null) {
                if (!NotificationsManager.presentCardFromNotification(this, intent)) {
                    Log.w(TAG, "presentCardFromNotification returned false!");
                }
            }
        } catch (Throwable e) {
            Log.e(TAG, "Exception in onResume: ", e);
        }

        // Sits outside the try block, so the activity finishes even after a failure or a false
        // return.
        finish();
    }
}
