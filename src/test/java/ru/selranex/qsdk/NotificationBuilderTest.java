package ru.selranex.qsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.widget.TextView;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ru.selranex.dgismobile.GrymMobileActivity;
import ru.selranex.dgismobile.R;

/**
 * The notification the core builds from its message fields, in its phone and watch forms, and
 * the long-text toast.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationBuilderTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationCreator.IntentCreator openApp = foreground -> GrymMobileActivity.startAppIntent(app);
    private final NotificationCreator.IntentCreator button = foreground -> new Intent("ru.selranex.dgismobile.BUTTON");

    @Test
    public void navigationNotificationCarriesTheCoreFields() throws Exception {
        Map<String, String> message = new HashMap<>();
        message.put("Title", "Route");
        message.put("LongText", "Turn left in 300 m");
        message.put("Visibility", "maximum");
        message.put("Popup", "yes");
        message.put("Progress", "40");
        message.put("Color", "FF00AA00");
        message.put("Button0Caption", "Stop");
        message.put("Button0Id", "stop");
        message.put("Button0Foreground", "1");
        message.put("Button1Caption", "");

        Notification n = NotificationCreator.create(app, message, openApp, button, false);
        assertEquals(NotificationIds.APP_BACKGROUND_NAVIGATION_POPUP_CHANNEL_ID, n.getChannelId());
        assertEquals("Route", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Route\nTurn left in 300 m", n.tickerText.toString());
        assertEquals(40, n.extras.getInt(Notification.EXTRA_PROGRESS));
        assertEquals(0xFF00AA00, n.color);
        assertEquals(Notification.VISIBILITY_PUBLIC, n.visibility);
        assertTrue((n.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        assertEquals(1, n.actions.length);
        assertEquals("Stop", n.actions[0].title.toString());
        assertTrue(n.contentIntent != null);

        // The watch form: its own channel, not ongoing.
        Notification watch = NotificationCreator.create(app, message, openApp, button, true);
        assertEquals(NotificationIds.APP_BACKGROUND_NAVIGATION_WEARABLE_CHANNEL_ID, watch.getChannelId());
        assertFalse((watch.flags & Notification.FLAG_ONGOING_EVENT) != 0);
    }

    @Test
    public void ordinaryNotificationFallsBackOnBadFields() throws Exception {
        Intent message = new Intent()
                .putExtra("Title", "Loading")
                .putExtra("Visibility", "normal")
                .putExtra("Progress", "-1")
                .putExtra("Color", "not a colour");
        Notification n = NotificationCreator.create(app, message, null, null, false);
        assertEquals(NotificationIds.APP_FUNCTIONING_CHANNEL_ID, n.getChannelId());
        assertTrue(n.extras.getBoolean(Notification.EXTRA_PROGRESS_INDETERMINATE));
        assertEquals(app.getResources().getColor(R.color.notification_color), n.color);
        assertTrue((n.flags & Notification.FLAG_ONLY_ALERT_ONCE) != 0);
        assertEquals(null, n.contentIntent);

        assertFalse(NotificationCreator.isTranslatableToWearable(new Intent().putExtra("WearableVisibility", "minimal").putExtra("WearableText", "x"), false));
        assertTrue(NotificationCreator.isTranslatableToWearable(new Intent().putExtra("WearableVisibility", "normal").putExtra("WearableText", "x"), false));
    }

    @Test
    public void longToastShowsTheWholeText() {
        String text = "A long message that a plain toast would cut after two lines of text";
        Toast toast = LongtextToast.makeText(app, text, Toast.LENGTH_LONG);
        assertEquals(text, ((TextView) toast.getView().findViewById(R.id.text)).getText().toString());
        assertEquals(Toast.LENGTH_LONG, toast.getDuration());
    }
}
