package ru.selranex.dgismobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.PowerManager;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.qtproject.qt.android.QtNative;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPowerManager;

import ru.selranex.gmbase.GrymGlDetectorActivity;
import ru.selranex.gmbase.GrymPackageInfo;
import ru.selranex.gmbase.ShutdownController;
import v4android.NativeCore;

/**
 * The core's device bridges on the running launcher: device events, intents, wake locks, system
 * information, shutdown on storage unmount and the service-process native load.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceBridgesTest {

    private ActivityController<GrymMobileActivity> controller;
    private GrymMobileActivity activity;
    private Application app;

    @Before
    public void startLauncher() {
        app = RuntimeEnvironment.getApplication();
        // Each test is a new process: the process-wide context is this test's application.
        new CurrentApplication(app);
        controller = Robolectric.buildActivity(GrymMobileActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void stopLauncher() {
        controller.pause().stop().destroy();
    }

    @Test
    public void deviceEventsReachTheListenerOfEitherVersion() {
        CurrentApplication.DeviceListener listener = new CurrentApplication.DeviceListener();
        listener.setParam(11);
        CurrentApplication.getApplication().addListener(listener);
        activity.onLowMemory();
        assertTrue(NativeCore.calls().contains("CurrentApplication$DeviceListener.LowMemory(11)"));

        // The older version, as its Qt activity set it up: it also tells of network changes.
        ru.selranex.mobility.CurrentApplication old = new ru.selranex.mobility.CurrentApplication(app);
        ru.selranex.mobility.CurrentApplication.DeviceListener oldListener = new ru.selranex.mobility.CurrentApplication.DeviceListener();
        oldListener.setParam(12);
        old.addListener(oldListener);
        old.UpdateNetworkState();
        assertTrue(NativeCore.calls().contains("CurrentApplication$DeviceListener.UpdateNetworkState(12)"));

        // Removing clears the single slot: later events reach no one.
        old.removeListener(oldListener);
        int before = NativeCore.calls().size();
        old.BatteryLow(true);
        assertEquals(before, NativeCore.calls().size());
    }

    @Test
    public void intentsForTheCoreOpenTheRightScreens() {
        GrymMobility.sendSMS("+70001112233", "hello");
        Intent sms = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals(Uri.parse("smsto:+70001112233"), sms.getData());
        assertEquals("hello", sms.getStringExtra("sms_body"));

        // A number of two characters or fewer is dropped.
        GrymMobility.sendSMS("12", "x");
        assertEquals(Uri.parse("smsto:"), shadowOf(app).getNextStartedActivity().getData());

        GrymMobility.openURL("example.org/page");
        assertEquals(Uri.parse("http://example.org/page"), shadowOf(app).getNextStartedActivity().getData());
        GrymMobility.openURL("https://example.org");
        assertEquals(Uri.parse("https://example.org"), shadowOf(app).getNextStartedActivity().getData());

        GrymMobility.sendEmail("a@example.org", "subj", "body");
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("message/rfc822", mail.getType());
        assertEquals("subj", mail.getStringExtra(Intent.EXTRA_SUBJECT));

        GrymMobility.callNumber("0123");
        assertEquals(Uri.parse("tel:0123"), shadowOf(app).getNextStartedActivity().getData());

        GrymMobility.openFile("/sdcard/a.pdf", "application/pdf");
        Intent file = shadowOf(app).getNextStartedActivity();
        assertEquals("application/pdf", file.getType());
        assertEquals("file:///sdcard/a.pdf", file.getDataString());

        GrymMobility.installApk("/sdcard/b.apk");
        assertEquals("application/vnd.android.package-archive", shadowOf(app).getNextStartedActivity().getType());

        GrymMobility.uninstallApk(activity, "com.example.old");
        Intent delete = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, delete.getAction());
        assertEquals("package:com.example.old", delete.getDataString());
    }

    @Test
    public void wakeLocksAreTakenAndReleased() {
        PowerController power = new PowerController();
        power.KeepBacklight();
        PowerManager.WakeLock backlight = ShadowPowerManager.getLatestWakeLock();
        assertTrue(backlight.isHeld());
        power.KeepWifi();
        power.ReleaseBacklight();
        assertFalse(backlight.isHeld());
        power.ReleaseWifi();
    }

    @Test
    public void systemInformationIsCollectedAndOnlyChangesMarkTheHolder() {
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.totalMem = 3L * 1024 * 1024 * 1024;
        shadowOf((ActivityManager) app.getSystemService(Application.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        GrymGlDetectorActivity.SaveRenderer(app, "Adreno (TM) 205");

        MapHolder holder = new MapHolder();
        SystemInformationCollector collector = new SystemInformationCollector(activity);
        collector.collectInformation(holder, true, "build-7", "ru_RU", app.getFilesDir().getPath());
        assertEquals("Android", holder.values.get("dgs_osName"));
        assertEquals(3072L, holder.values.get("dgs_ram"));
        assertEquals("Adreno (TM) 205", holder.values.get("dgs_glRenderer"));
        assertEquals(1, holder.values.get("dgs_gpuLevel"));
        assertEquals("build-7", holder.values.get("dgs_appBuild"));
        assertEquals("ru_RU", holder.values.get("dgs_localeIdentifier"));
        assertTrue(holder.isChanged());

        // The same facts again, into a holder that has them: nothing changed.
        MapHolder again = new MapHolder();
        again.values.putAll(holder.values);
        collector.collectInformation(again, true, "build-7", "ru_RU", app.getFilesDir().getPath());
        assertFalse(again.isChanged());

        assertEquals(0, SystemInformationCollector.gpuLevel(null));
        assertEquals(0, SystemInformationCollector.gpuLevel("Mesa DRI"));
    }

    @Test
    public void storageUnmountClosesTheLauncherOnlyWhenInstalledThere() {
        ShutdownController shutdown = new ShutdownController();
        shutdown.onReceive(app, new Intent(Intent.ACTION_MEDIA_EJECT));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        GrymPackageInfo.init(activity);
        assertEquals(0, GrymPackageInfo.isInstalledOnSdCard());

        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        info.applicationInfo.flags |= ApplicationInfo.FLAG_EXTERNAL_STORAGE;
        GrymPackageInfo.init(activity);
        assertEquals(1, GrymPackageInfo.isInstalledOnSdCard());
        shutdown.onReceive(app, new Intent(Intent.ACTION_MEDIA_EJECT));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void serviceProcessLoadsTheCoreLibraryAndOtelloIsFoundByPackage() {
        assertTrue(ServiceNativeLibrariesLoader.loadLibraries());
        assertEquals(ServiceNativeLibrariesLoader.class.getClassLoader(), QtNative.classLoader());

        assertFalse(OtelloAvailabilityTracker.getOtelloAvailability(app));
        ResolveInfo otello = new ResolveInfo();
        otello.activityInfo = new ActivityInfo();
        otello.activityInfo.packageName = "ru.example.otello";
        otello.activityInfo.name = "Main";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://otello.ru")), otello);
        assertTrue(OtelloAvailabilityTracker.getOtelloAvailability(app));
    }

    @Test
    public void legacyWifiListenerForwardsEachScan() {
        GrymMobility.WifiListener wifi = new GrymMobility.WifiListener();
        assertTrue(wifi.start(21));
        assertFalse(wifi.start(22));
        app.sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(NativeCore.calls().contains("GrymMobility$WifiListener.scanUpdate(21)"));
        wifi.stop();
    }

    @Test
    public void legacyCellAndWifiListenersStartAgainAfterStop() {
        GrymMobility.CellListener cell = new GrymMobility.CellListener();
        assertTrue(cell.start(23));
        cell.stop();
        assertTrue(cell.start(24));
        cell.stop();

        GrymMobility.WifiListener wifi = new GrymMobility.WifiListener();
        assertTrue(wifi.start(25));
        wifi.stop();
        assertTrue(wifi.start(26));
        app.sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(NativeCore.calls().contains("GrymMobility$WifiListener.scanUpdate(26)"));
        wifi.stop();
        wifi.stop();
    }

    /** A holder over a map, as the core's settings store is. */
    private static class MapHolder extends SystemInformationCollector.SystemInformationHolder {
        final Map<String, Object> values = new HashMap<>();

        @Override protected void set(String key, long value) { values.put(key, value); }
        @Override protected void set(String key, int value) { values.put(key, value); }
        @Override protected void set(String key, boolean value) { values.put(key, value); }
        @Override protected void set(String key, double value) { values.put(key, value); }
        @Override protected void set(String key, String value) { values.put(key, value); }
        @Override public long getLong(String key) { return (Long) values.get(key); }
        @Override public int getInt(String key) { return (Integer) values.get(key); }
        @Override public boolean getBoolean(String key) { return (Boolean) values.get(key); }
        @Override public double getDouble(String key) { return (Double) values.get(key); }
        @Override public String getString(String key) { return (String) values.get(key); }
        @Override protected boolean has(String key) { return values.containsKey(key); }
    }
}
