package ru.selranex.hms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.huawei.hms.push.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import java.io.File;
import java.io.FileWriter;

import ru.selranex.qsdk.V4options;

/**
 * HMS push on a Huawei device without Google services: the token comes from HMS Core with the
 * app id of agconnect-services.json, a message handed to the service is shown, and the
 * --disable-push option stops both.
 */
@RunWith(RobolectricTestRunner.class)
public class HmsPushTest {

    /**
     * HmsAvailability decides once per process; a launcher that an earlier test started (its
     * friends-on-the-map hook) decided it for a device that is not a Huawei one. The test starts
     * and ends as a new process would, undecided.
     */
    private static void forgetHmsDecision() throws Exception {
        java.lang.reflect.Field decided = HmsAvailability.class.getDeclaredField("mAvailable");
        decided.setAccessible(true);
        decided.set(null, null);
    }

    @Test
    public void hmsTokenAndMessageOnAHuaweiDeviceAndTheDisableOption() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        forgetHmsDecision();
        ShadowBuild.setManufacturer("HUAWEI");
        PackageInfo hmsCore = new PackageInfo();
        hmsCore.packageName = "com.huawei.hwid";
        shadowOf(app.getPackageManager()).installPackage(hmsCore);

        String token = GrymHmsMessageService.getCurrentPushToken(app);
        assertFalse(token.isEmpty());
        assertEquals(token, GrymHmsMessageService.getCurrentPushToken(app));

        GrymHmsMessageService service = Robolectric.setupService(GrymHmsMessageService.class);
        service.onMessageReceived(new RemoteMessage.Builder("app")
                .addData("dgis_external_url", "dgis://hms").addData("title", "From HMS").addData("tag", "h1").build());
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, nm.getActiveNotifications().length);
        assertEquals("From HMS", nm.getActiveNotifications()[0].getNotification().extras.getString("android.title"));

        try (FileWriter out = new FileWriter(new File(app.getExternalFilesDir(null), V4options.FILE_NAME))) {
            out.write("--disable-push");
        }
        V4options.reset();
        try {
            assertEquals("", GrymHmsMessageService.getCurrentPushToken(app));
            nm.cancelAll();
            service.onMessageReceived(new RemoteMessage.Builder("app")
                    .addData("dgis_external_url", "dgis://hms2").addData("tag", "h2").build());
            assertEquals(0, nm.getActiveNotifications().length);
        } finally {
            new File(app.getExternalFilesDir(null), V4options.FILE_NAME).delete();
            V4options.reset();
            forgetHmsDecision();
        }
    }
}
