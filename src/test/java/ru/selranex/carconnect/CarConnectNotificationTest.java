package ru.selranex.carconnect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.os.ParcelUuid;
import android.os.SystemClock;

import java.util.Calendar;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNotificationManager;

import ru.selranex.dgismobile.CurrentApplication;
import ru.selranex.dgismobile.GrymMobileActivity;
import ru.selranex.dgismobile.NotificationReceiver;
import ru.selranex.qsdk.NotificationIds;

/**
 * A car head unit connects over Bluetooth while the app is in the background: once a day, in the
 * daytime, a notification offers to start the app; its "later" button takes it away.
 */
@RunWith(RobolectricTestRunner.class)
public class CarConnectNotificationTest {

    private Application app;
    private ShadowNotificationManager notifications;
    private BluetoothDevice headUnit;
    private TimeZone defaultZone;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        new CurrentApplication(app);
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        notifications = shadowOf((android.app.NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        BluetoothAdapter adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        headUnit = adapter.getRemoteDevice("00:11:22:AA:BB:CC");
        shadowOf(headUnit).setName("MyCar Multimedia");
        Calendar noon = Calendar.getInstance();
        noon.set(2035, Calendar.MARCH, 3, 12, 0, 0);
        SystemClock.setCurrentTimeMillis(noon.getTimeInMillis());
        // The daytime check reads the machine's own clock: a time zone in which it is now noon.
        int hour = java.time.ZonedDateTime.now(java.time.ZoneOffset.UTC).getHour();
        defaultZone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone(java.time.ZoneOffset.ofHours(12 - hour)));
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(defaultZone);
    }

    private Intent aclConnected() {
        return new Intent(BluetoothDevice.ACTION_ACL_CONNECTED).putExtra(BluetoothDevice.EXTRA_DEVICE, headUnit);
    }

    @Test
    public void headUnitConnectShowsTheNotificationOnceADay() {
        // The core hands over the names of known head units while the launcher runs.
        ActivityController<GrymMobileActivity> launcher = Robolectric.buildActivity(GrymMobileActivity.class).setup();
        new BluetoothListener(81).setNamesListFromNative(new String[]{"mycar"});
        BluetoothListener receiver = new BluetoothListener();
        receiver.onReceive(app, aclConnected());
        assertNull(notifications.getNotification(NotificationIds.ONGOING_NOTIFICATION_ID));

        // In the background: shown, with the first of the four texts and two buttons.
        launcher.pause();
        receiver.onReceive(app, aclConnected());
        Notification shown = notifications.getNotification(NotificationIds.ONGOING_NOTIFICATION_ID);
        String[] titles = app.getResources().getStringArray(ru.selranex.dgismobile.AppResources.array.car_connect_notification_titles);
        assertEquals(titles[0], shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(2, shown.actions.length);
        assertEquals(1, CarConnectedNotificationPreferences.getNotificationIndex(app));

        // "Later" takes it away; a second connect the same day shows nothing.
        new NotificationReceiver().onReceive(app, new Intent().putExtra(NotificationManager.NOTIFICATION_CLOSE_BUTTON, true));
        assertNull(notifications.getNotification(NotificationIds.ONGOING_NOTIFICATION_ID));
        receiver.onReceive(app, aclConnected());
        assertNull(notifications.getNotification(NotificationIds.ONGOING_NOTIFICATION_ID));
        launcher.stop().destroy();
    }

    @Test
    public void headUnitWithHandsFreeProfileIsKnownWithoutItsName() {
        CarConnectedNotificationPreferences.saveNamesList(app, new String[]{"other"});
        shadowOf(headUnit).setUuids(new ParcelUuid[]{ParcelUuid.fromString("0000111E-0000-1000-8000-00805F9B34FB")});

        new BluetoothListener().onReceive(app, aclConnected());

        assertTrue(notifications.getNotification(NotificationIds.ONGOING_NOTIFICATION_ID) != null);
    }

    @Test
    public void noNotificationWhileNavigatingOrForAnUnknownDevice() {
        CarConnectedNotificationPreferences.saveNamesList(app, new String[]{"other"});
        BluetoothListener receiver = new BluetoothListener();
        receiver.onReceive(app, aclConnected());
        assertNull(notifications.getNotification(NotificationIds.ONGOING_NOTIFICATION_ID));

        CarConnectedNotificationPreferences.saveNamesList(app, new String[]{"MyCar"});
        BluetoothListener.setNavigationActive(true);
        receiver.onReceive(app, aclConnected());
        assertNull(notifications.getNotification(NotificationIds.ONGOING_NOTIFICATION_ID));
        BluetoothListener.setNavigationActive(false);
        receiver.onReceive(app, aclConnected());
        assertTrue(notifications.getNotification(NotificationIds.ONGOING_NOTIFICATION_ID) != null);
    }
}
