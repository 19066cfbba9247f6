package ru.selranex.statistic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.flurry.android.FlurryAgent;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileWriter;
import java.util.List;

import ru.selranex.beacons.BeaconEvent;
import ru.selranex.beacons.BeaconEventStore;
import ru.selranex.beacons.BeaconId;
import ru.selranex.beacons.BeaconRegistry;
import ru.selranex.beacons.FeedbackBroadcastReceiver;
import ru.selranex.beacons.NotificationHelper;
import ru.selranex.dgismobile.FlurryActivity;
import ru.selranex.dgismobile.FlurryService;
import ru.selranex.firebase.GrymFirebaseConfig;
import ru.selranex.dgismobile.GrymPushReceiver;
import ru.selranex.dgismobile.NotificationChannels;
import ru.selranex.dgismobile.NotificationIds;
import ru.selranex.referral.ReferralReceiver;
import ru.selranex.referral.ReferralStorage;

/**
 * Jobs of the push and analytics part that the host or the core starts: install referral, GCM
 * push-to-dial and status, Flurry event activity and service, Tag Manager (both versions), remote
 * config without Google services, beacon check-in notification and its answer.
 */
@RunWith(RobolectricTestRunner.class)
public class PushShellJobsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void installReferrerStoresUtmPairsAndIgnoresOthers() throws Exception {
        Intent intent = new Intent("com.android.vending.INSTALL_REFERRER")
                .putExtra("referrer", "utm_source%3Dstore%26campaign%3Dspring");
        new ReferralReceiver().onReceive(app, intent);
        JSONObject stored = new JSONObject(ReferralStorage.getReferral(app));
        assertEquals("store", stored.getString("utm_source"));
        assertEquals("spring", stored.getString("campaign"));

        // Without any utm_ key the referral is not valid and the stored one stays.
        new ReferralReceiver().onReceive(app, new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", "a=b"));
        assertEquals("store", new JSONObject(ReferralStorage.getReferral(app)).getString("utm_source"));
    }

    @Test
    public void gcmPushToDialOpensTheDialerAndUnknownPushesDoNothing() {
        Intent unknown = new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("foo", "bar");
        new GrymPushReceiver().onReceive(app, unknown);
        assertNull(shadowOf(app).getNextStartedActivity());

        Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("pushdial", "+70000000000").putExtra("message", "Calling the office");
        new GrymPushReceiver().onReceive(app, push);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("tel:+70000000000", started.getDataString());
    }

    @Test
    public void gcmStatusForTheCoreWithoutPlayServicesAsksForThemAndRegistersNothing() {
        org.robolectric.android.controller.ActivityController<ru.selranex.dgismobile.GrymMobileActivity> launcher =
                Robolectric.buildActivity(ru.selranex.dgismobile.GrymMobileActivity.class).setup();
        try {
            assertEquals("ERROR:PSINSTALLATION", ru.selranex.dgismobile.GrymGcm.GetGrymGcmStatusPassive());
        } finally {
            launcher.pause().stop().destroy();
        }
    }

    @Test
    public void gtmLoadsTheDefaultContainerAndPushesScreenAndLaunchEventsOnBothVersions() {
        GoogleTagManager.initialize(app);
        com.google.android.gms.tagmanager.DataLayer layer = com.google.android.gms.tagmanager.TagManager.getInstance(app).getDataLayer();
        assertEquals("openScreen", layer.getPushed().get(0).get("event"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ContainerHolderSingleton.getContainerHolder().getStatus().isSuccess());
        // The launch event is pushed from a thread of its own once the container is there.
        while (layer.getPushed().size() < 2)
            Thread.yield();
        assertEquals("DGisAndroidLaunch", layer.getPushed().get(1).get("event"));

        ru.selranex.gtm.GrymGoogleTagManager.initialize(Robolectric.buildActivity(android.app.Activity.class).setup().get());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("GTM-NV6GTX", ru.selranex.gtm.ContainerHolder.getContainer().getContainerId());
        assertEquals("DGisMainScreen", com.google.tagmanager.TagManager.getInstance(app).getDataLayer().getPushed().get(0).get("screenName"));
    }

    @Test
    public void flurryActivityAndServiceLogTheirEventInASession() {
        Intent intent = FlurryActivity.createOpenIntent(app, "MapOpened", "flurry-key");
        Robolectric.buildActivity(FlurryActivity.class, intent).setup();
        assertTrue(FlurryAgent.getLoggedEvents().contains("MapOpened"));

        Intent start = new Intent(app, FlurryService.class)
                .putExtra(FlurryService.ARG_EVENT, "UpdateDone").putExtra(FlurryService.ARG_APIKEY, "flurry-key");
        Robolectric.buildService(FlurryService.class, start).create().startCommand(0, 1);
        assertTrue(FlurryAgent.getLoggedEvents().contains("UpdateDone"));
    }

    @Test
    public void remoteConfigWithoutGoogleServicesAnswersNull() {
        assertNull(GrymFirebaseConfig.getInstance(app));
        assertNull(GrymFirebaseConfig.getString(app, "any_key"));
    }

    @Test
    public void beaconCheckInNotificationAndItsAnswer() throws Exception {
        NotificationChannels.initialize(app);
        try (FileWriter out = new FileWriter(new File(app.getFilesDir(), BeaconRegistry.FILE_NAME))) {
            out.write("[{\"uuid\":\"ABCD-1\",\"major\":1,\"minor\":2,\"name\":\"Cafe\",\"comment\":\"Are you in the cafe?\",\"type\":\"poi\"}]");
        }
        BeaconId id = BeaconId.fromString("abcd-1:1:2");
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

        NotificationHelper.showNotification(app, new BeaconEvent(true, 1000L), BeaconId.fromString("ffff-0:0:0"));
        assertNull(shadowOf(nm).getNotification(NotificationIds.CHECKIN_FOUND_NOTIFICATION_ID));

        NotificationHelper.showNotification(app, new BeaconEvent(true, 1000L), id);
        Notification n = shadowOf(nm).getNotification(NotificationIds.CHECKIN_FOUND_NOTIFICATION_ID);
        assertNotNull(n);
        assertEquals(NotificationIds.CHECKIN_NOTIFICATION_CHANNEL_ID, n.getChannelId());
        assertEquals(2, n.actions.length);

        // The user taps "Yes": the answer is stored and the notification goes away.
        Intent yes = new Intent(app, FeedbackBroadcastReceiver.class)
                .putExtra(FeedbackBroadcastReceiver.beaconIdKey, id.toString())
                .putExtra(FeedbackBroadcastReceiver.eventTimeKey, 1000L)
                .putExtra(FeedbackBroadcastReceiver.buttonIdKey, FeedbackBroadcastReceiver.YesButton);
        new FeedbackBroadcastReceiver().onReceive(app, yes);
        assertNull(shadowOf(nm).getNotification(NotificationIds.CHECKIN_FOUND_NOTIFICATION_ID));
        JSONArray answers = BeaconEventStore.takeFeedbackEvents(app);
        assertEquals(1, answers.length());
        assertTrue(answers.getJSONObject(0).getBoolean("confirmed"));

        // An answer without its time is rejected and nothing is stored.
        new FeedbackBroadcastReceiver().onReceive(app, new Intent().putExtra(FeedbackBroadcastReceiver.buttonIdKey, 2));
        assertEquals(0, BeaconEventStore.takeFeedbackEvents(app).length());
    }
}
