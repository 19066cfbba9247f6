package ru.selranex.car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;

import androidx.car.app.versioning.CarAppApiLevels;
import androidx.car.app.CarContext;
import androidx.car.app.HostDispatcher;
import androidx.car.app.IAppHost;
import androidx.car.app.ISurfaceCallback;
import androidx.car.app.model.Alert;
import androidx.car.app.model.AlertCallback;
import androidx.car.app.serialization.Bundleable;
import androidx.car.app.HandshakeInfo;
import androidx.car.app.OnDoneCallback;
import androidx.car.app.Screen;
import androidx.car.app.SurfaceCallback;
import androidx.car.app.SurfaceContainer;
import androidx.car.app.model.ListTemplate;
import androidx.car.app.model.MessageTemplate;
import androidx.car.app.navigation.model.Maneuver;
import androidx.car.app.navigation.model.PlaceListNavigationTemplate;
import androidx.car.app.model.Row;
import androidx.car.app.model.Template;
import androidx.car.app.navigation.model.Trip;
import androidx.car.app.testing.SessionController;
import androidx.car.app.testing.TestAppManager;
import androidx.car.app.testing.TestCarContext;
import androidx.car.app.testing.TestScreenManager;
import androidx.car.app.testing.navigation.TestNavigationManager;
import androidx.lifecycle.Lifecycle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import v4android.NativeCore;

/**
 * The car part as the car host starts it: CarService makes the session, the session binds the
 * NavigationService (where the core runs) and the core drives the screens with JSON. The host is
 * the car app library's own test host (TestCarContext, SessionController).
 */
@RunWith(RobolectricTestRunner.class)
public class CarAppTest {
    private Application app;
    private NavigationService nav;
    private CarService service;
    private TestCarContext carContext;

    @Before
    public void startCarApp() throws InterruptedException {
        System.loadLibrary("v4android"); // the core's stand-in, in place of the per-ABI library of the car process
        app = RuntimeEnvironment.getApplication();
        nav = Robolectric.setupService(NavigationService.class);
        java.util.Set<Thread> before = Thread.getAllStackTraces().keySet();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, NavigationService.class), nav.onBind(new Intent()));
        // The core's stand-in returns from carMain at once, and the thread that onBind started then
        // posts finishCarApp: wait for it, so the post runs now and not in the middle of a test.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (!before.contains(thread)) thread.join(10_000);
        }
        idle();
        service = Robolectric.setupService(CarService.class);
        carContext = TestCarContext.createCarContext(app);
        carContext.updateHandshakeInfo(new HandshakeInfo("androidx.car.app.testing", CarAppApiLevels.getLatest()));
        new SessionController(service.onCreateSession(), carContext, new Intent()).moveToState(Lifecycle.State.RESUMED);
        idle();
        nav.setNativeRunning(true); // the core's carMain reports that it runs
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Screen top() {
        List<Screen> pushed = carContext.getCarService(TestScreenManager.class).getScreensPushed();
        return pushed.get(pushed.size() - 1);
    }

    private static boolean called(String call) {
        return NativeCore.calls().contains(call);
    }

    @Test
    public void sessionShowsSplashThenTheCoresScreensAndReportsClicks() {
        GenericScreen splash = (GenericScreen) top();
        assertEquals("SplashScreen", splash.getMarker());
        assertTrue(((PlaceListNavigationTemplate) splash.onGetTemplate()).isLoading());

        String settings = "{\"Title\":\"Settings\",\"BackButton\":true,\"Lists\":["
                + "{\"Id\":\"night\",\"Title\":\"Night mode\",\"Toggleable\":true,\"ToggleState\":true},"
                + "{\"Id\":\"voice\",\"Title\":\"Voice\",\"Browsable\":true}]}";
        nav.screenPush("Message", "Main", "{\"Message\":\"Hello\",\"Title\":\"Start\"}");
        nav.screenPush("Settings", "SettingsPage", settings);
        idle();
        // The first screen of the core takes the splash's place; the next one is pushed over it.
        assertEquals("Main", splash.getMarker());
        assertEquals("Hello", ((MessageTemplate) splash.onGetTemplate()).getMessage().toString());
        ListTemplate list = (ListTemplate) top().onGetTemplate();
        assertEquals("Settings", list.getTitle().toString());
        Row voice = (Row) list.getSingleList().getItems().get(1);
        voice.getOnClickDelegate().sendClick(new OnDoneCallback() { });
        assertTrue(called("NavigationService.carClicked(SettingsPage, voice, null)"));

        // Only the active screen is popped, and never the root.
        nav.screenPop("Main");
        idle();
        assertEquals("SettingsPage", ((GenericScreen) top()).getMarker());
        nav.screenPop("SettingsPage");
        nav.screenPop("Main");
        idle();
        assertEquals(1, carContext.getCarService(TestScreenManager.class).getStackSize());

        // An unknown template gives the error screen; its Exit finishes the car app.
        nav.screenInvalidate("NoSuchTemplate", "Main", "{}");
        idle();
        MessageTemplate error = (MessageTemplate) splash.onGetTemplate();
        assertEquals("NoSuchTemplate.Main Factory Error", error.getTitle().toString());
        error.getActions().get(0).getOnClickDelegate().sendClick(new OnDoneCallback() { });
        assertTrue(carContext.hasCalledFinishCarApp());
    }

    @Test
    public void radioSettingsWithABrowsableItemShowTheirChoices() {
        String voices = "{\"Title\":\"Voice\",\"BackButton\":true,\"Radio\":true,\"Lists\":["
                + "{\"Id\":\"anna\",\"Title\":\"Anna\",\"ToggleState\":true},"
                + "{\"Id\":\"more\",\"Title\":\"More voices\",\"Browsable\":true}]}";
        nav.screenPush("Message", "Main", "{\"Message\":\"Hello\"}");
        nav.screenPush("Settings", "VoicePage", voices);
        idle();

        ListTemplate list = (ListTemplate) top().onGetTemplate();
        assertEquals(2, list.getSingleList().getItems().size());
        assertEquals(0, list.getSingleList().getSelectedIndex());
    }

    @Test
    public void continueInCarMessageRebindsTheCore() throws Exception {
        nav.screenPush("Message", "Main", "{\"Message\":\"Hello\"}");
        idle();
        ICarServiceCallback core = ICarServiceCallback.Stub.asInterface(service.getCallback().asBinder());
        core.continueCarMessage(); // the app went on on the phone
        idle();
        MessageTemplate message = (MessageTemplate) top().onGetTemplate();
        assertEquals("Continue", message.getActions().get(0).getTitle().toString());
        message.getActions().get(0).getOnClickDelegate().sendClick(new OnDoneCallback() { });
        idle();
        assertTrue(((MessageTemplate) top().onGetTemplate()).isLoading());
        // The core is bound again, and its next screen is to go into the root.
        assertTrue(service.isRerun());
        assertEquals(nav, service.getNavigationService());
    }

    @Test
    public void toastsAlertsAndTripsFromTheCore() throws Exception {
        ICarServiceCallback core = ICarServiceCallback.Stub.asInterface(service.getCallback().asBinder());
        core.showToast("Route found", true);
        idle();
        TestAppManager appManager = carContext.getCarService(TestAppManager.class);
        assertEquals(Collections.singletonList("Route found"), appManager.getToastsShown());

        nav.startNavigation();
        idle();
        TestNavigationManager navigationManager = carContext.getCarService(TestNavigationManager.class);
        assertEquals(1, navigationManager.getNavigationStartedCount());
        core.updateTrip("{\"ManeuverIcon\":\"\",\"ManeuverTitle\":\"Turn right\",\"ManeuverType\":\"right\","
                + "\"ManeuverDistance\":250,\"ManeuverTime\":30,\"TotalDistance\":5200,\"TotalTime\":600,"
                + "\"DestinationName\":\"Home\",\"CurrentRoad\":\"Main st\"}");
        idle();
        Trip trip = navigationManager.getTripsSent().get(0);
        assertEquals("Turn right", trip.getSteps().get(0).getCue().toString());
        assertEquals("Home", trip.getDestinations().get(0).getName().toString());
        assertEquals("Main st", trip.getCurrentRoad().toString());

        // The car host stops the navigation: the core hears of it.
        navigationManager.getNavigationManagerCallback().onStopNavigation();
        idle();
        assertTrue(called("NavigationService.carNavigationStoppedByOtherApp()"));
        core.stopNavigation();
        idle();
        assertEquals(1, navigationManager.getNavigationEndedCount());
    }

    @Test
    public void roundaboutUTurnsKeepTheirRoundaboutsDirection() throws Exception {
        ICarServiceCallback core = ICarServiceCallback.Stub.asInterface(service.getCallback().asBinder());
        nav.startNavigation();
        idle();
        TestNavigationManager navigationManager = carContext.getCarService(TestNavigationManager.class);
        String trip = "{\"ManeuverIcon\":\"ringroad\",\"ManeuverTitle\":\"Roundabout\",\"ManeuverType\":\"%s\","
                + "\"ManeuverRingroadExitNumber\":2,\"ManeuverDistance\":250,\"ManeuverTime\":30,"
                + "\"TotalDistance\":5200,\"TotalTime\":600,\"DestinationName\":\"Home\"}";

        // A counter-clockwise roundabout: the exit right at 180 degrees is the full circle.
        core.updateTrip(String.format(trip, "ringroad_right_180"));
        idle();
        Maneuver ccw = navigationManager.getTripsSent().get(0).getSteps().get(0).getManeuver();
        assertEquals(Maneuver.TYPE_ROUNDABOUT_ENTER_AND_EXIT_CCW_WITH_ANGLE, ccw.getType());
        assertEquals(360, ccw.getRoundaboutExitAngle());

        // A clockwise (left-side) roundabout takes the angle as named.
        core.updateTrip(String.format(trip, "ringroad_leftside_right_180"));
        idle();
        Maneuver cw = navigationManager.getTripsSent().get(1).getSteps().get(0).getManeuver();
        assertEquals(Maneuver.TYPE_ROUNDABOUT_ENTER_AND_EXIT_CW_WITH_ANGLE, cw.getType());
        assertEquals(180, cw.getRoundaboutExitAngle());
    }

    @Test
    public void alertsFromTheCoreReportTheirButtonsAndAreDismissed() throws Exception {
        // The library's test host drops alerts; here a car host of the test's own takes the
        // app service's calls and keeps what it is sent.
        List<Alert> shown = new ArrayList<>();
        List<Integer> dismissed = new ArrayList<>();
        IAppHost host = new IAppHost.Stub() {
            @Override public void invalidate() { }
            @Override public void showToast(CharSequence text, int duration) { }
            @Override public void setSurfaceCallback(ISurfaceCallback callback) { }
            @Override public void sendLocation(android.location.Location location) { }
            @Override public void showAlert(Bundleable alert) {
                try {
                    shown.add((Alert) alert.get());
                } catch (Exception e) {
                    throw new AssertionError(e);
                }
            }
            @Override public void dismissAlert(int id) { dismissed.add(id); }
            @Override public Bundleable openMicrophone(Bundleable request) { return null; }
        };
        java.lang.reflect.Field dispatcher = CarContext.class.getDeclaredField("mHostDispatcher");
        dispatcher.setAccessible(true);
        java.lang.reflect.Field appHost = HostDispatcher.class.getDeclaredField("mAppHost");
        appHost.setAccessible(true);
        appHost.set(dispatcher.get(carContext), host);

        ICarServiceCallback core = ICarServiceCallback.Stub.asInterface(service.getCallback().asBinder());
        core.showAlertOrToast("{\"AlertId\":7,\"Marker\":\"Camera\",\"Title\":\"Speed camera\",\"Subtitle\":\"in 300 m\","
                + "\"AcceptButton\":{\"Id\":\"ok\",\"Text\":\"OK\"},\"CloseButton\":{\"Id\":\"close\",\"Text\":\"Close\",\"Timer\":5000}}");
        idle();
        Alert alert = shown.get(0);
        assertEquals(7, alert.getId());
        assertEquals("Speed camera", alert.getTitle().toString());
        assertEquals(5000, alert.getDurationMillis());
        alert.getActions().get(0).getOnClickDelegate().sendClick(new OnDoneCallback() { });
        idle();
        assertTrue(called("NavigationService.carClicked(Camera, ok, null)"));

        // The user closing it says nothing; a timed-out alert counts as its close button.
        alert.getCallbackDelegate().sendCancel(AlertCallback.REASON_USER_ACTION, new OnDoneCallback() { });
        idle();
        assertFalse(called("NavigationService.carClicked(Camera, close, null)"));
        alert.getCallbackDelegate().sendCancel(AlertCallback.REASON_TIMEOUT, new OnDoneCallback() { });
        idle();
        assertTrue(called("NavigationService.carClicked(Camera, close, null)"));

        core.hideAlert(7);
        idle();
        assertEquals(Collections.singletonList(7), dismissed);
    }

    @Test
    public void surfaceAndGesturesReachTheCore() throws Exception {
        // The renderer registered its callback with the session's first car context, which the
        // test host replaced; the host's calls go to that callback.
        java.lang.reflect.Field field = SurfaceRenderer.class.getDeclaredField("mCarSurfaceCallback");
        field.setAccessible(true);
        SurfaceCallback host = (SurfaceCallback) field.get(service.getSurfaceRenderer());
        host.onSurfaceAvailable(new SurfaceContainer(null, 800, 480, 160));
        host.onVisibleAreaChanged(new Rect(0, 100, 800, 480));
        host.onScroll(10f, -5f);
        idle();
        assertTrue(called("NavigationService.carNativeSetSurface(true, 800, 480, 160.0)"));
        assertTrue(called("NavigationService.carNativeSetVisibleArea(0, 100, 800, 380)"));
        assertTrue(called("NavigationService.carNativeScroll(10.0, -5.0)"));
    }

    @Test
    public void notificationButtonsReachTheCoreOnlyWhileTheServiceRuns() {
        Map<String, String> params = new HashMap<>();
        params.put("Title", "Navigating");
        params.put("Button0Caption", "Stop");
        params.put("Button0Id", "stop-route");
        nav.startForeground(params);
        idle();
        assertEquals("Navigating", shadowOf(nav).getLastForegroundNotification().extras.getString("android.title"));

        while (shadowOf(app).getNextStartedService() != null) ; // the session's own start of the service
        Intent click = new Intent(NotificationReceiver.ACTION).putExtra("KeepaliveButtonCallback", "stop-route");
        new NotificationReceiver().onReceive(app, click);
        assertEquals(null, shadowOf(app).getNextStartedService());

        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app, NavigationService.class);
        shadowOf(app.getSystemService(ActivityManager.class)).setServices(Collections.singletonList(running));
        new NotificationReceiver().onReceive(app, click);
        Intent command = shadowOf(app).getNextStartedService();
        nav.onStartCommand(command, 0, 1);
        assertTrue(called("NavigationService.carNativePhoneNotificationButtonClicked(stop-route)"));
        assertFalse(called("NavigationService.carNativePhoneNotificationButtonClicked(null)"));
    }
}
