package ru.selranex.dgismobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.qt.core.QtActivityBase;
import org.qt.core.QtApplicationBase;
import org.qt.core.QtLibraryLoader;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import v4android.NativeCore;

/**
 * The app's start: the Application, then the launcher, which loads the native libraries (the
 * stand-in) and starts the core, and forwards device events to the listener that the core sets.
 * Run alone, it is the start command of the README: it prints what the launcher shows.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherStartTest {

    @Test
    public void launcherStartsTheCoreAndForwardsDeviceEvents() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof GrymMobileApplication);

        ActivityController<GrymMobileActivity> controller = Robolectric.buildActivity(GrymMobileActivity.class).setup();
        GrymMobileActivity activity = controller.get();

        assertSame(activity, GrymMobileActivity.getInstance());
        assertTrue(activity.isActive());
        assertTrue(QtLibraryLoader.isApplicationLoaded());
        assertTrue(QtActivityBase.isRuntimeStarted());
        assertTrue(GrymMobileActivity.isNativeInterfaceAvailable());
        assertSame(activity, QtApplicationBase.getActivityStatic());
        assertTrue(NativeCore.calls().stream().anyMatch(c -> c.startsWith("QtApplicationBase.qt_android_start_application(")));

        // The core's part: it creates its device listener and hands it to the application.
        CurrentApplication.DeviceListener listener = new CurrentApplication.DeviceListener();
        listener.setParam(42);
        CurrentApplication.getApplication().addListener(listener);
        activity.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        activity.sendBroadcast(new Intent(Intent.ACTION_BATTERY_LOW));
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        java.util.List<String> calls = NativeCore.calls();
        assertTrue(calls.contains("CurrentApplication$DeviceListener.ScreenSwitch(42, false)"));
        assertTrue(calls.contains("CurrentApplication$DeviceListener.BatteryLow(42, true)"));

        System.out.println("Launcher " + activity.getClass().getName() + " shows:");
        print(activity.getWindow().getDecorView(), "  ");

        controller.pause().stop().destroy();
        assertEquals(null, GrymMobileActivity.getInstance());
    }

    private static void print(View view, String indent) {
        System.out.println(indent + view.getClass().getSimpleName() + " " + view.getWidth() + "x" + view.getHeight()
                + (view.getVisibility() == View.VISIBLE ? "" : " (hidden)"));
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); ++i)
                print(group.getChildAt(i), indent + "  ");
        }
    }
}
