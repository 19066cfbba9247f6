package ru.selranex.wearcompanion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.wearable.MessageEvent;

import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import ru.selranex.dgismobile.R;

/**
 * The watch app: the phone's messages reach PhoneConnectionService (here handed to it as the
 * Wearable data layer would), which fills the navigation card of MainActivity and the ongoing
 * navigation notification. Its first test, run alone, is the watch app's start command of the
 * README: it prints what the watch shows.
 */
@RunWith(RobolectricTestRunner.class)
public class WearCompanionTest {

    private static final String MANEUVER = "{\"ImageKey\":\"Icons/Crossroad-Left.svg @ 2x\",\"Title\":\"200 m\","
            + "\"LongText\":\"Turn left\\nMain street\",\"Button0Caption\":\"Stop route\"}";

    private static MessageEvent message(String node, String path, String data) {
        return new MessageEvent() {
            public byte[] getData() { return data.getBytes(StandardCharsets.UTF_8); }
            public String getPath() { return path; }
            public int getRequestId() { return 1; }
            public String getSourceNodeId() { return node; }
        };
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void phoneManeuverShowsNavigationCardAndOngoingNotification() {
        PhoneConnectionService service = Robolectric.buildService(PhoneConnectionService.class).create().get();
        service.onMessageReceived(message("phone-1", PhoneConnectionService.START_ACTIVITY_PATH, MANEUVER));
        idle();

        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), start.getComponent().getClassName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, start).setup().get();
        idle();

        // The card: maneuver image, title, one row per text line, a spacer and the phone's button.
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        assertEquals(6, list.getAdapter().getItemCount());
        NotificationData.ListModel model = NotificationData.instance(activity).getListModel();
        assertEquals("200 m", model.get(1).data());
        assertEquals("Main street", model.get(3).data());
        assertEquals("/notification/button/1", model.get(5).id());

        // The ongoing notification carries the same maneuver.
        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        assertEquals(1, posted.size());
        Notification notification = posted.get(0);
        assertEquals("200 m", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        assertNotNull(notification.getLargeIcon());

        System.out.println("Watch " + activity.getClass().getName() + " shows:");
        print(activity.getWindow().getDecorView(), "  ");
        System.out.println("  card rows:");
        for (int i = 0; i < model.count(); ++i)
            System.out.println("    " + model.get(i));
        System.out.println("  ongoing notification: " + notification.extras.getCharSequence(Notification.EXTRA_TITLE)
                + " / " + notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString().replace("\n", " | "));

        // The stop message from the phone closes the card and removes the notification.
        service.onMessageReceived(message("phone-1", PhoneConnectionService.STOP_ACTIVITY_PATH, ""));
        idle();
        assertTrue(activity.isFinishing());
        assertEquals(0, shadowOf(manager).getAllNotifications().size());
    }

    private static void print(View view, String indent) {
        System.out.println(indent + view.getClass().getSimpleName() + " " + view.getWidth() + "x" + view.getHeight()
                + (view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "")
                + (view.getVisibility() == View.VISIBLE ? "" : " (hidden)"));
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); ++i)
                print(group.getChildAt(i), indent + "  ");
        }
    }

    @Test
    public void maneuverKeysMapToTheirIconsAndUnknownKeysToTheDefault() {
        assertEquals(R.mipmap.notification_crossroad_left, NotificationIcons.keyToId("Icons/Crossroad-Left.svg @ 2x"));
        assertEquals(R.mipmap.notification_turn_over, NotificationIcons.keyToId("turn-over.png"));
        assertEquals(NotificationIcons.DEFAULT_ICON_ID, NotificationIcons.keyToId("left@2x"));
        assertEquals(NotificationIcons.DEFAULT_ICON_ID, NotificationIcons.keyToId("///"));
        assertEquals(NotificationIcons.DEFAULT_ICON_ID, NotificationIcons.keyToId(null));
    }

    @Test
    public void onlyThePeerThatStartedTheCardUpdatesIt() {
        PhoneConnectionService service = Robolectric.buildService(PhoneConnectionService.class).create().get();
        service.onMessageReceived(message("phone-1", PhoneConnectionService.START_ACTIVITY_PATH, MANEUVER));
        service.onMessageReceived(message("phone-2", PhoneConnectionService.UPDATE_NOTIFICATION_PATH, "{\"Title\":\"other\"}"));
        idle();
        assertEquals("200 m", NotificationData.instance(RuntimeEnvironment.getApplication()).getNotificationModel().getTitle());

        service.onMessageReceived(message("phone-1", PhoneConnectionService.API_VERSION_RESPONSE_PATH, "3"));
        assertEquals("3", NotificationData.instance(RuntimeEnvironment.getApplication()).getPeerApiVersion());
    }

    private static long logged(String message) {
        return ShadowLog.getLogsForTag("Grym/PhoneConnectionService").stream().filter(l -> message.equals(l.msg)).count();
    }

    @Test
    public void theCardsButtonAndTheRepeatGoToTheDataLayer() {
        PhoneConnectionService service = Robolectric.buildService(PhoneConnectionService.class).create().get();
        service.onMessageReceived(message("phone-1", PhoneConnectionService.START_ACTIVITY_PATH, MANEUVER));
        idle();
        // Starting, the card asks the phone to repeat; the watch here has no Wear OS data layer
        // (Google Play services), so the send fails and the repeat's callback hears it.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        for (int i = 0; i < 1_000_000 && logged("Repeat command failed!") == 0; ++i) {
            idle();
            Thread.yield();
        }
        assertTrue(logged("Repeat command failed!") > 0);

        // The phone's button on the card (its last row) goes out through the adapter's callback.
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        RecyclerView.Adapter adapter = list.getAdapter();
        int last = adapter.getItemCount() - 1;
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(last));
        adapter.bindViewHolder(holder, last);
        long failed = logged("Message sending failed.");
        holder.itemView.findViewById(R.id.notification_button_view).performClick();
        for (int i = 0; i < 1_000_000 && logged("Message sending failed.") == failed; ++i) {
            idle();
            Thread.yield();
        }
        assertTrue(logged("Message sending failed.") > failed);

        service.onMessageReceived(message("phone-1", PhoneConnectionService.STOP_ACTIVITY_PATH, ""));
        idle();
    }

    @Test
    public void nothingIsSentBeforeAPhoneIsBound() {
        PhoneConnectionService service = Robolectric.buildService(PhoneConnectionService.class).create().get();
        final Boolean[] result = {null};
        service.sendMessage(PhoneConnectionService.PING_PATH, ok -> result[0] = ok);
        idle();
        assertEquals(null, result[0]);
    }
}
