package ru.selranex.firebase;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.notifications.NotificationsManager;

import ru.selranex.dgismobile.GrymMobileActivity;
import ru.selranex.logging.Log;

/**
 * Where every push ends up as a Bundle: the FCM and HMS services and the pull-push job call
 * processFirebaseBundle, and this activity is opened with the push data as extras when the user
 * taps a notification that the push service posted itself.
 */
public class GrymFirebaseReceiverActivity extends Activity {
    private static final String TAG = "Grym/FirebaseReceiver";

    static final String KEY_URL = "dgis_external_url";
    static final String KEY_REPORT_URL = "dgis_external_url_report";
    static final String KEY_OPEN_EXTERNALLY = "dgis_open_externally";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            Bundle extras = getIntent().getExtras();
            // The user tapped the notification, so its URL may open at once.
            if (extras != null && extras.containsKey(KEY_URL))
                processFirebaseBundle(this, extras, false);
            else
                startActivity(GrymMobileActivity.startAppIntent(this));
        } catch (Throwable e) {
            Log.e(TAG, "onCreate exception: ", e);
        }
        finish();
    }

    /**
     * A push with a card for the in-app card viewer opens it; a push with a URL becomes a URL
     * notification (noInstant: the URL is not opened at once even while the app is in front);
     * any other push is only logged.
     */
    public static void processFirebaseBundle(Context context, Bundle bundle, boolean noInstant) {
        try {
            if (bundle == null) {
                Log.w(TAG, "processFirebaseBundle: no data");
                return;
            }

            if (NotificationsManager.canPresentCard(bundle)) {
                Log.i(TAG, "processFirebaseBundle: in-app card");
                Intent intent = new Intent(context, InAppNotificationActivity.class)
                        .putExtras(bundle)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                return;
            }

            String url = bundle.getString(KEY_URL);
            if (url == null || url.isEmpty()) {
                Log.i(TAG, "processFirebaseBundle: no URL in the push, nothing to show");
                return;
            }

            GrymPushNotification.urlNotification(context, noInstant,
                    "true".equalsIgnoreCase(bundle.getString(KEY_OPEN_EXTERNALLY)),
                    url, bundle.getString(KEY_REPORT_URL),
                    bundle.getString("title"), bundle.getString("body"),
                    bundle.getString("tag"), bundle);
        } catch (Throwable e) {
            Log.e(TAG, "processFirebaseBundle exception: ", e);
        }
    }
}
