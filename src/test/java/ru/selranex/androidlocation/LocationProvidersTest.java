package ru.selranex.androidlocation;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowLooper;

import ru.selranex.dgismobile.CurrentApplication;
import ru.selranex.dgismobile.GrymLocation;
import ru.selranex.dgismobile.GrymMobileActivity;
import v4android.NativeCore;

/**
 * The core's location providers on the running launcher: each fix of the platform provider
 * reaches the core with the pointer the core created the provider with.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationProvidersTest {

    private ActivityController<GrymMobileActivity> controller;
    private Application app;
    private ShadowLocationManager locations;

    @Before
    public void startLauncher() {
        app = RuntimeEnvironment.getApplication();
        // Each test is a new process: the process-wide context is this test's application.
        new CurrentApplication(app);
        controller = Robolectric.buildActivity(GrymMobileActivity.class).setup();
        locations = shadowOf((LocationManager) app.getSystemService(Application.LOCATION_SERVICE));
        locations.setLocationEnabled(true);
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
    }

    @After
    public void stopLauncher() {
        controller.pause().stop().destroy();
    }

    private static Location fix(String provider, double lat) {
        Location location = new Location(provider);
        location.setLatitude(lat);
        location.setLongitude(37.6);
        location.setTime(1000);
        return location;
    }

    private static boolean called(String prefix) {
        return NativeCore.calls().stream().anyMatch(c -> c.startsWith(prefix));
    }

    @Test
    public void platformProvidersPassFixesToTheCore() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        SatelliteLocationProvider satellite = new SatelliteLocationProvider(31);
        NetworkLocationProvider network = new NetworkLocationProvider(32);
        new PassiveLocationProvider(33);

        locations.simulateLocation(fix(LocationManager.GPS_PROVIDER, 55.75));
        locations.simulateLocation(fix(LocationManager.NETWORK_PROVIDER, 55.76));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(called("SatelliteLocationProvider.onLocationRecieved(31, Location[gps 55.75"));
        assertTrue(called("NetworkLocationProvider.onLocationRecieved(32, Location[network 55.76"));
        assertTrue(called("PassiveLocationProvider.onLocationRecieved(33, Location[gps 55.75"));

        // Stopped by the core: later fixes stay on the device.
        satellite.stop();
        locations.simulateLocation(fix(LocationManager.GPS_PROVIDER, 10.5));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(called("SatelliteLocationProvider.onLocationRecieved(31, Location[gps 10.5"));
        network.stop();
    }

    @Test
    public void gpsBridgeListensOnItsOwnThread() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        GrymLocation gps = new GrymLocation(34);
        assertTrue(gps.IsGPSProviderEnabled());
        gps.Start();
        idleBackgroundLoopers();
        locations.simulateLocation(fix(LocationManager.GPS_PROVIDER, 30.5));
        idleBackgroundLoopers();
        assertTrue(called("GrymLocation.updateGPSLocation(34, Location[gps 30.5"));
        gps.Stop();
        idleBackgroundLoopers();
        locations.simulateLocation(fix(LocationManager.GPS_PROVIDER, 40.5));
        idleBackgroundLoopers();
        assertFalse(called("GrymLocation.updateGPSLocation(34, Location[gps 40.5"));
    }

    static void idleBackgroundLoopers() {
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            if (looper != Looper.getMainLooper() && looper.getThread().isAlive()) {
                try {
                    shadowOf(looper).idle();
                } catch (IllegalStateException quitMeanwhile) {
                    // A looper whose thread is quitting (a provider stopped earlier) has nothing to run.
                }
            }
        }
    }
}
