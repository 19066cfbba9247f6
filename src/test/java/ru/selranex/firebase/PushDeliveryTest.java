package ru.selranex.firebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.service.notification.StatusBarNotification;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import ru.selranex.dgismobile.GrymMobileActivity;
import ru.selranex.dgismobile.IntentRelayActivity;
import ru.selranex.statistic.PushJournal;
import v4android.NativeCore;

/**
 * FCM push as the host delivers it: a message handed to the app's messaging service becomes a
 * URL notification (status bar, in-app or opened at once), a tapped notification is relayed to
 * its URL, and a new token reaches the core.
 */
@RunWith(RobolectricTestRunner.class)
public class PushDeliveryTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    private static RemoteMessage urlPush(String tag, String url) {
        return new RemoteMessage.Builder("app")
                .setMessageId("m-" + tag)
                .addData("dgis_external_url", url)
                .addData("dgis_campaign_id", "spring")
                .addData("title", "Sale")
                .addData("body", "Everything half price")
                .addData("tag", tag)
                .build();
    }

    private StatusBarNotification shown(String tag) {
        for (StatusBarNotification n : nm.getActiveNotifications())
            if (tag.equals(n.getTag()))
                return n;
        return null;
    }

    @Test
    public void fcmUrlPushShowsANotificationOnceAndATapOpensItsUrl() {
        GrymFirebaseMessagingService service = Robolectric.setupService(GrymFirebaseMessagingService.class);
        service.onMessageReceived(urlPush("t1", "dgis://search?q=cafe"));

        StatusBarNotification bar = shown("PushNotification");
        assertNotNull(bar);
        Notification n = bar.getNotification();
        assertEquals("Sale", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("pushNotificationsChannel", n.getChannelId());
        assertEquals("received", PushJournal.getEntries(app).optJSONObject(PushJournal.getEntries(app).length() - 1).optString("event"));

        // The user taps it: the relay records the click and opens the URL inside the app.
        Intent relay = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(IntentRelayActivity.class.getName(), relay.getComponent().getClassName());
        Robolectric.buildActivity(IntentRelayActivity.class, relay).create();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals("dgis://search?q=cafe", opened.getDataString());
        assertEquals(app.getPackageName(), opened.getPackage());

        // The same tag again is not shown a second time.
        nm.cancelAll();
        service.onMessageReceived(urlPush("t1", "dgis://search?q=cafe"));
        assertNull(shown("PushNotification"));
    }

    @Test
    public void regularPushesStackUpToFiveAndAPushWithoutUrlShowsNothing() {
        GrymFirebaseMessagingService service = Robolectric.setupService(GrymFirebaseMessagingService.class);
        service.onMessageReceived(new RemoteMessage.Builder("app").addData("title", "No link").build());
        assertNull(shown("PushNotification"));

        for (int i = 0; i < 6; ++i)
            service.onMessageReceived(urlPush("s" + i, "https://example.org/" + i));
        int count = 0;
        for (StatusBarNotification bar : nm.getActiveNotifications())
            if ("PushNotification".equals(bar.getTag()))
                ++count;
        // The sixth push cancelled the oldest one first.
        assertEquals(5, count);
    }

    /** The user taps a status bar notification: the URL the relay opens. */
    private String openedByTapping(StatusBarNotification bar) {
        Robolectric.buildActivity(IntentRelayActivity.class, shadowOf(bar.getNotification().contentIntent).getSavedIntent()).create();
        return shadowOf(app).getNextStartedActivity().getDataString();
    }

    @Test
    public void stackedPushesEachOpenTheirOwnUrl() {
        GrymFirebaseMessagingService service = Robolectric.setupService(GrymFirebaseMessagingService.class);
        service.onMessageReceived(urlPush("older", "dgis://search?q=cafe"));
        service.onMessageReceived(urlPush("newer", "dgis://search?q=bar"));
        StatusBarNotification older = null;
        StatusBarNotification newer = null;
        for (StatusBarNotification bar : nm.getActiveNotifications()) {
            if (bar.getId() == 0) older = bar;
            if (bar.getId() == 1) newer = bar;
        }
        assertEquals("dgis://search?q=cafe", openedByTapping(older));
        assertEquals("dgis://search?q=bar", openedByTapping(newer));
    }

    @Test
    public void withTheAppInFrontAPushOpensAtOnceOrGoesInApp() {
        ActivityController<GrymMobileActivity> launcher = Robolectric.buildActivity(GrymMobileActivity.class).setup();
        try {
            // A tapped service notification comes back with the push data: its URL opens at once.
            Bundle data = new Bundle();
            data.putString("dgis_external_url", "dgis://routeSearch");
            data.putString("tag", "instant");
            Robolectric.buildActivity(GrymFirebaseReceiverActivity.class,
                    new Intent(app, GrymFirebaseReceiverActivity.class).putExtras(data)).create();
            Intent opened = shadowOf(app).getNextStartedActivity();
            assertEquals("dgis://routeSearch", opened.getDataString());

            // A friends push is offered to the core in-app; the core does not take it, so it goes
            // to the status bar under the friends tag.
            Bundle friends = new Bundle();
            friends.putString("dgis_external_url", "dgis://friends");
            friends.putString("campaign", "friend_on_map");
            friends.putString("public_user_id", "u42");
            friends.putString("tag", "friend1");
            GrymFirebaseReceiverActivity.processFirebaseBundle(app, friends, true);
            assertTrue(NativeCore.calls().stream().anyMatch(c -> c.startsWith("GrymMobileActivity.nativeInAppNotificationReceived(")));
            StatusBarNotification bar = shown("FriendsNotification");
            assertNotNull(bar);
            assertEquals(Math.abs("u42".hashCode()) % 10000000 + 1000031, bar.getId());
        } finally {
            launcher.pause().stop().destroy();
        }
    }

    @Test
    public void aPushWithACardOpensTheInAppCard() {
        Bundle card = new Bundle();
        card.putString("fb_push_card", "{\"title\":\"New in the app\"}");
        GrymFirebaseReceiverActivity.processFirebaseBundle(app, card, true);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(InAppNotificationActivity.class.getName(), started.getComponent().getClassName());
        InAppNotificationActivity activity = Robolectric.buildActivity(InAppNotificationActivity.class, started).setup().get();
        assertTrue(com.facebook.notifications.NotificationsManager.getPresentedCards().contains("{\"title\":\"New in the app\"}"));
        assertTrue(activity.isFinishing());
    }

    private void saveFcmToken(String token) throws Exception {
        String version = Integer.toString(app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode);
        Class<?> store = Class.forName("com.google.firebase.messaging.Store");
        java.lang.reflect.Constructor<?> create = store.getDeclaredConstructor(Context.class);
        create.setAccessible(true);
        java.lang.reflect.Method save = store.getDeclaredMethod("saveToken", String.class, String.class, String.class, String.class);
        save.setAccessible(true);
        save.invoke(create.newInstance(app), "", app.getString(ru.selranex.dgismobile.R.string.gcm_defaultSenderId), token, version);
    }

    @Test
    public void aNewTokenIsSubscribedAndHandedToTheCore() throws Exception {
        ActivityController<GrymMobileActivity> launcher = Robolectric.buildActivity(GrymMobileActivity.class).setup();
        try {
            // Firebase keeps the token it got from its backend in its store before it calls
            // onNewToken; here the test puts it there, for this app's sender and version.
            saveFcmToken("new-token");
            // The system starts Firebase's provider with the process; Robolectric leaves that to the test.
            if (com.google.firebase.FirebaseApp.getApps(app).isEmpty())
                Robolectric.setupContentProvider(com.google.firebase.provider.FirebaseInitProvider.class, "ru.selranex.dgismobile.firebaseinitprovider");
            GrymFirebaseMessagingService service = Robolectric.setupService(GrymFirebaseMessagingService.class);
            service.onNewToken("new-token");
            // The token is read on Firebase's own thread and handed back on the main thread.
            for (int i = 0; i < 1_000_000 && !"new-token".equals(GrymFirebaseMessagingService.getCurrentPushToken()); ++i) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.yield();
            }
            assertEquals("new-token", GrymFirebaseMessagingService.getCurrentPushToken());
            assertTrue(NativeCore.calls().contains("GrymMobileActivity.nativePushTokenUpdated()"));
            assertEquals("new-token", app.getSharedPreferences("GrymFirebaseMessagingService", Context.MODE_PRIVATE).getString("PreviousFcmToken", null));
        } finally {
            launcher.pause().stop().destroy();
        }
    }
}
