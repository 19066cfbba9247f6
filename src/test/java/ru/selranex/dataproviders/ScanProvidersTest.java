package ru.selranex.dataproviders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.telephony.CellInfo;
import android.telephony.TelephonyManager;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.CellInfoGsmBuilder;
import org.robolectric.shadows.CellInfoLteBuilder;
import org.robolectric.shadows.WifiScanResultBuilder;

import ru.selranex.dgismobile.CurrentApplication;
import ru.selranex.dgismobile.GrymMobileActivity;
import v4android.NativeCore;

/**
 * The core's scan providers on the running launcher: cell, Wi-Fi and BLE results reach the core
 * with its pointer, and nothing does without permission or after the core let go.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanProvidersTest {

    private ActivityController<GrymMobileActivity> controller;
    private GrymMobileActivity activity;
    private Application app;

    @Before
    public void startLauncher() {
        app = RuntimeEnvironment.getApplication();
        new CurrentApplication(app);
        controller = Robolectric.buildActivity(GrymMobileActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void stopLauncher() {
        controller.pause().stop().destroy();
    }

    private static List<String> calls(String prefix) {
        return NativeCore.calls().stream().filter(c -> c.startsWith(prefix)).collect(Collectors.toList());
    }

    @Test
    public void cellScanReportsEveryCellAndNeedsLocationPermission() {
        TelephonyManager telephony = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        List<CellInfo> cells = Arrays.asList(CellInfoLteBuilder.newBuilder().build(), CellInfoGsmBuilder.newBuilder().build());
        shadowOf(telephony).setAllCellInfo(cells);

        CellDataProvider denied = new CellDataProvider(61);
        assertTrue(denied.start(200));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(calls("CellDataProvider.scanResultsReady(61").isEmpty());
        denied.stop();

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        CellDataProvider cell = new CellDataProvider(62);
        assertTrue(cell.start(200));
        shadowOf(Looper.getMainLooper()).idle();
        List<String> reports = calls("CellDataProvider.scanResultsReady(62, [");
        assertEquals(1, reports.size());
        assertTrue(reports.get(0).contains("LteCellInfoData@") && reports.get(0).contains("GsmCellInfoData@"));

        // The next scan comes after the interval, clamped to one second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(2, calls("CellDataProvider.scanResultsReady(62, [").size());
        cell.stop();
    }

    @Test
    public void wifiScanReportsUpdatedResultsUntilTheCoreLetsGo() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CHANGE_WIFI_STATE);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(true);
        WifiManager wifiManager = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        wifiManager.setWifiEnabled(true);
        shadowOf(wifiManager).setScanResults(Arrays.asList(
                new WifiScanResultBuilder().setBssid("00:00:00:00:00:01").setRssi(-50).build(),
                new WifiScanResultBuilder().setBssid("00:00:00:00:00:02").setRssi(-70).build()));

        WifiDataProvider wifi = new WifiDataProvider(63);
        assertTrue(wifi.start(1000));
        shadowOf(Looper.getMainLooper()).idle();

        Intent stale = new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION).putExtra(WifiManager.EXTRA_RESULTS_UPDATED, false);
        activity.sendBroadcast(stale);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(calls("WifiDataProvider.scanResultsReady(63").isEmpty());

        Intent updated = new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION).putExtra(WifiManager.EXTRA_RESULTS_UPDATED, true);
        activity.sendBroadcast(updated);
        shadowOf(Looper.getMainLooper()).idle();
        List<String> reports = calls("WifiDataProvider.scanResultsReady(63, [");
        assertEquals(1, reports.size());
        assertEquals(2, reports.get(0).split("WifiInfoData@", -1).length - 1);

        wifi.cppDestroyed();
        activity.sendBroadcast(updated);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, calls("WifiDataProvider.scanResultsReady(").size());
        wifi.stop();
    }

    @Test
    public void bleContinuousScanSendsPackagesAndStopsWithoutPermission() throws Exception {
        BluetoothAdapter adapter = ((BluetoothManager) activity.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter).setEnabled(true);

        BleDataProvider denied = new BleDataProvider(64);
        denied.subscribe(2, 1000, 500);
        assertTrue(NativeCore.calls().contains("BleDataProvider.notifyForcedStop(64)"));
        assertNull(denied.startContinuousScan(1000));

        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        BleDataProvider ble = new BleDataProvider(65);
        String id = ble.startContinuousScan(3000);
        assertNotNull(id);

        // The Bluetooth stack reports a device.
        ScanCallback callback = shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks().iterator().next();
        callback.onScanResult(1, new ScanResult(adapter.getRemoteDevice("00:11:22:33:44:55"), null, -60, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));

        List<String> packages = calls("BleDataProvider.bleDataReceived(65, ");
        assertEquals(1, packages.size());
        String json = packages.get(0).substring("BleDataProvider.bleDataReceived(65, ".length(), packages.get(0).length() - 1);
        JSONObject signal = new JSONObject(json).getJSONArray("signals").getJSONObject(0);
        assertEquals("00:11:22:33:44:55", signal.getString("device_id"));
        assertEquals(-60, signal.getInt("rssi"));

        // Nothing new was seen: no package.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(1, calls("BleDataProvider.bleDataReceived(65, ").size());

        ble.stopContinuousScan(id);
        assertTrue(shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks().isEmpty());
    }

    @Test
    public void regularBleScanIsHandedBackWhenTheContinuousScanCannotStart() {
        BluetoothAdapter adapter = ((BluetoothManager) activity.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter).setEnabled(true);
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        BleDataProvider ble = new BleDataProvider(66);
        ble.subscribe(2, 1000, 500);
        shadowOf(Looper.getMainLooper()).idle();

        // Bluetooth is turned off: the continuous scan can't start, and the regular subscription,
        // whose cycle it stopped, ends as the regular cycle ends it, with the core told.
        shadowOf(adapter).setEnabled(false);
        assertNull(ble.startContinuousScan(1000));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(NativeCore.calls().contains("BleDataProvider.notifyForcedStop(66)"));
    }
}
