package ru.selranex.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ru.selranex.qsdk.IntegrationApplicationStateDispatcher;
import v4android.NativeCore;

/**
 * The dashboard / head-up display service as another app sees it: bound, then called through the
 * AIDL proxy (every call is marshalled through Parcels to the service's stub).
 */
@RunWith(RobolectricTestRunner.class)
public class DashboardInformationServiceTest {

    /** The service's binder as a client in another process gets it: no local interface. */
    private static IDashboardInformationService bindFromOtherApp() {
        DashboardInformationService service = Robolectric.buildService(DashboardInformationService.class).create().get();
        final IBinder binder = service.onBind(new Intent());
        IBinder remote = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                return binder.transact(code, data, reply, flags);
            }
        };
        return IDashboardInformationService.Stub.asInterface(remote);
    }

    @Test
    public void clientReadsNavigationStateAsJson() throws Exception {
        IDashboardInformationService dashboard = bindFromOtherApp();
        assertEquals(DashboardInformationService.API_VERSION, dashboard.getApiVersion());

        // The core publishes the navigation state.
        IntegrationApplicationStateDispatcher state = IntegrationApplicationStateDispatcher.instance(RuntimeEnvironment.getApplication());
        state.setActiveNavigationMode("navigation");
        state.setNavigationState("12:30", "15 min", "10 km", "300 m", "turn_left", "Turn left", "", "", 40);
        state.setSpeedInfo(60.0, true, false);

        JSONObject json = new JSONObject(dashboard.getDashboardInformationJSON());
        assertEquals("navigation", json.getString("activeNavigationMode"));
        assertEquals("turn_left", json.getString("maneuverIcon"));
        assertEquals("300 m", json.getString("maneuverDistance"));
        assertEquals(40, json.getInt("progress"));
        assertTrue(json.getBoolean("exceedingMaxSpeedLimit"));
    }

    @Test
    public void mapFramesAreRequestedOnceWithValidOptions() throws Exception {
        // The core, running in the launcher, hands over its map controller.
        Robolectric.buildActivity(ru.selranex.dgismobile.GrymMobileActivity.class).setup();
        IDashboardInformationService dashboard = bindFromOtherApp();
        DashboardInformationService.setHudProjectionMapControllerPtr(77L);
        IJpegMapFrameCallback callback = new IJpegMapFrameCallback.Stub() {
            @Override
            public void onNewMapJpeg(byte[] jpeg, float pixelCoeff) {
            }
        };

        assertEquals("invalid_json", dashboard.requestJpegMapFrames(callback, "{}"));
        assertEquals("width_out_of_range", dashboard.requestJpegMapFrames(callback, "{\"width\":50,\"height\":400,\"dpi\":160}"));
        assertFalse(dashboard.isMapActive());

        String options = "{\"width\":400,\"height\":300,\"dpi\":160,\"jpegQuality\":80}";
        assertEquals("success", dashboard.requestJpegMapFrames(callback, options));
        assertTrue(dashboard.isMapActive());
        assertTrue(new JSONObject(DashboardInformationService.getMapOptions()).getBoolean("useJpeg"));
        assertTrue(NativeCore.calls().contains("DashboardInformationService.nativeMapEnabledChanged(77)"));
        assertEquals("projection_already_active", dashboard.requestJpegMapFrames(callback, options));

        dashboard.stopMapFrames();
        assertFalse(dashboard.isMapActive());
        DashboardInformationService.setHudProjectionMapControllerPtr(0L);
    }
}
