package ru.selranex.dgismobile;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import ru.selranex.firebase.GrymPushNotification;
import ru.selranex.logging.Log;
import ru.selranex.statistic.AnalyticsTracker;
import ru.selranex.statistic.PushJournal;

/**
 * Target of a tapped push notification: records the click (push tag, journal, analytics) and then
 * opens the push's URL, in the app or, when the push asks for it, in another app.
 */
public class IntentRelayActivity extends Activity {
    private static final String TAG = "Grym/IntentRelayActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            Intent intent = getIntent();
            String url = intent.getStringExtra("ExternalUrl");
            String pushTag = intent.getStringExtra("ExternalUrlPushTag");
            String journalData = intent.getStringExtra("PushJournalData");
            Bundle trackingBundle = intent.getBundleExtra("ClickTrackingBundle");
            boolean openExternally = intent.getBooleanExtra("OpenExternally", false);

            // A recorded tag keeps a repeat of this push from being shown again.
            GrymPushNotification.recordPushTag(this, pushTag);
            if (journalData != null)
                PushJournal.log(this, PushJournal.PUSH_CLICKED, journalData);
            AnalyticsTracker.trackUrlPushBundle(this, true, pushTag, trackingBundle);

            if (url == null || url.isEmpty()) {
                Log.w(TAG, "No URL in the push, starting the app");
                startActivity(GrymMobileActivity.startAppIntent(this));
            } else if (openExternally) {
                new UriSmartOpener(this).openUrlExternally(url);
            } else {
                Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                GrymPushNotification.adjustIntentPackage(this, view, url);
                startActivity(view);
            }
        } catch (Throwable e) {
            Log.e(TAG, "onCreate exception: ", e);
        }
        finish();
    }
}
