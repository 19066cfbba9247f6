package ru.selranex.firebase;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The child-profile push config: its own channel and tag, a new id after the shown ones, and a
 * request code made from the sent time.
 */
@RunWith(RobolectricTestRunner.class)
public class ChildProfilePushConfigTest {

    @Test
    public void idsFollowShownNotificationsAndRequestCodeComesFromSentTime() {
        Application app = RuntimeEnvironment.getApplication();
        Bundle push = new Bundle();
        push.putString("public_user_id", "child-7");
        ChildProfilePushNotificationConfig config = new ChildProfilePushNotificationConfig(
                app, "Arrived", "At school", "ignored", 123456789L, push, "child-7");

        assertEquals("childProfileNotificationsChannel", config.getNotificationChannelId());
        assertEquals(0, config.getNotificationId());
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        nm.notify(config.getNotificationTag(), 3, new Notification.Builder(app, "c").setSmallIcon(android.R.drawable.ic_menu_send).build());
        assertEquals(4, config.getNotificationId());
        assertEquals(3456789 + 61000037, config.getRequestCode());
        assertEquals(-1, config.getCanceledNotificationId());
    }
}
