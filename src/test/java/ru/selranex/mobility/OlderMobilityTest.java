package ru.selranex.mobility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.PowerManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPowerManager;

import v4android.NativeCore;

/**
 * The older mobility bridges, with the context their Qt activity handed to CurrentApplication:
 * CPU wake lock and the GPS/network location listener.
 */
@RunWith(RobolectricTestRunner.class)
public class OlderMobilityTest {

    private Application app;

    @Before
    public void setUpContext() {
        app = RuntimeEnvironment.getApplication();
        new CurrentApplication(app);
    }

    @Test
    public void cpuWakeLockIsTakenAndReleased() {
        PowerController power = new PowerController();
        power.KeepCpu();
        PowerManager.WakeLock cpu = ShadowPowerManager.getLatestWakeLock();
        assertTrue(cpu.isHeld());
        assertEquals("GrymMobilePartialWake", shadowOf(cpu).getTag());
        power.ReleaseCpu();
        assertFalse(cpu.isHeld());
    }

    @Test
    public void networkFixesReachTheCoreOnlyWhileNetworkIsUsed() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ShadowLocationManager locations = shadowOf((LocationManager) app.getSystemService(Application.LOCATION_SERVICE));
        locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);

        GrymLocation location = new GrymLocation(41);
        location.SetDisableGPS();
        location.Start();
        idleBackgroundLoopers();
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(54.5);
        locations.simulateLocation(fix);
        Location gps = new Location(LocationManager.GPS_PROVIDER);
        gps.setLatitude(12.5);
        locations.simulateLocation(gps);
        idleBackgroundLoopers();
        assertTrue(NativeCore.calls().stream().anyMatch(c -> c.startsWith("GrymLocation.updateLocation(41, Location[network 54.5")));
        assertFalse(NativeCore.calls().stream().anyMatch(c -> c.startsWith("GrymLocation.updateLocation(41, Location[gps 12.5")));
        location.Stop();
        idleBackgroundLoopers();
    }

    @Test
    public void turningTheNetworkProviderOffIsNotReportedAsGps() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ShadowLocationManager locations = shadowOf((LocationManager) app.getSystemService(Application.LOCATION_SERVICE));
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);

        GrymLocation location = new GrymLocation(42);
        location.Start();
        idleBackgroundLoopers();
        locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        idleBackgroundLoopers();
        assertFalse(NativeCore.calls().contains("GrymLocation.updateGPSProviderEnabled(42, false)"));
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        idleBackgroundLoopers();
        assertTrue(NativeCore.calls().contains("GrymLocation.updateGPSProviderEnabled(42, false)"));
        location.Stop();
    }

    @Test
    public void cellAndWifiListenersStartAgainAfterStop() {
        GrymMobility.CellListener cell = new GrymMobility.CellListener();
        assertTrue(cell.start(43));
        cell.stop();
        assertTrue(cell.start(44));
        cell.stop();

        GrymMobility.WifiListener wifi = new GrymMobility.WifiListener();
        assertTrue(wifi.start(45));
        wifi.stop();
        assertTrue(wifi.start(46));
        app.sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(NativeCore.calls().contains("GrymMobility$WifiListener.scanUpdate(46)"));
        wifi.stop();
        wifi.stop();
    }

    private static void idleBackgroundLoopers() {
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
