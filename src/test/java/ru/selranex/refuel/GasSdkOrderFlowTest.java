package ru.selranex.refuel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import fuelapi.stub.FuelApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowPausedLooper;

import ru.selranex.dgismobile.GrymMobileActivity;
import ru.selranex.dgismobile.gassdk.ui.GasSdkInitializer;
import ru.selranex.dgismobile.gassdk.ui.R;
import v4android.NativeCore;

/**
 * The fuel ordering SDK as the native core drives it: the core builds GasSdkWrapper with its
 * pointer on the running launcher and calls startDialog with the JSON config (DEV environment, so
 * the SDK reaches the fuel API stand-in on the loopback address).
 */
@RunWith(RobolectricTestRunner.class)
public class GasSdkOrderFlowTest {

    static final String CONFIG = "{\"environment\":{\"type\":\"DEV\"},\"isDebug\":false,\"apiKey\":\"key\","
            + "\"deviceId\":\"device\",\"appInstanceId\":\"instance\",\"locale\":\"ru_RU\",\"sessionId\":\"session\","
            + "\"sessionToken\":\"\",\"email\":\"driver@example.com\",\"appVersionName\":\"1.0\",\"appVersionCode\":1,"
            + "\"isAnalyticRelease\":false,\"analyticsUserId\":\"user\"}";

    FuelApiServer server;
    GrymMobileActivity activity;

    @Before
    public void setUp() throws Exception {
        server = new FuelApiServer()
                .addStation("st1", "Fuel Station 1", "1 Main Street",
                        new String[][]{{"ai95", "AI-95", "95", "50.0"}, {"dt", "Diesel", "DT", "60.0"}},
                        new String[][]{{"c1", "1", "ai95", "dt"}, {"c2", "2", "ai95"}})
                .setPaymentTypes("sber_pay", "card")
                .start();
        activity = Robolectric.buildActivity(GrymMobileActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        GasSdkInitializer.INSTANCE.close();
        server.stop();
    }

    /**
     * Runs the main looper (its clock in steps of 100 ms, for the SDK's short UI delays) until cond
     * holds, between steps waiting for the next message posted by the SDK's network threads.
     */
    static void runUntil(BooleanSupplier cond) {
        ShadowPausedLooper main = Shadow.extract(Looper.getMainLooper());
        for (int i = 0; i < 100 && !cond.getAsBoolean(); i++) {
            main.idleFor(Duration.ofMillis(100));
            if (!cond.getAsBoolean()) {
                main.poll(500);
            }
        }
        assertTrue("condition not reached", cond.getAsBoolean());
    }

    Fragment shown(String tag) {
        FragmentManager fm = activity.getSupportFragmentManager();
        Fragment f = fm.findFragmentByTag(tag);
        return f != null && f.getView() != null ? f : null;
    }

    @Test
    public void coreStartsAnOrderAndTheStationsPumpsAreShown() {
        GasSdkWrapper wrapper = new GasSdkWrapper(42L);
        wrapper.startDialog(CONFIG, "st1");

        runUntil(() -> shown("SdkGasFuelColumnFragment") != null
                && "Fuel Station 1".contentEquals(((TextView) shown("SdkGasFuelColumnFragment").requireView()
                .findViewById(R.id.sdk_gas_fuel_column_content).findViewById(R.id.sdk_gas_firm)).getText()));
        assertTrue(server.requests().contains("GET /fuel/api/1.0/stations/st1"));
        assertTrue(NativeCore.calls().contains("GasSdkWrapper.gasSdkShown(42)"));
    }
}
