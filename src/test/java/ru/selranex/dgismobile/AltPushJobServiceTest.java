package ru.selranex.dgismobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.content.ClipData;
import android.content.Context;
import android.net.Network;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.PersistableBundle;
import android.service.notification.StatusBarNotification;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * The pull-push job: it fetches messages from the pusher-pull server (a local one, set through the
 * pusherPullUrl setting), shows the due ones, drops expired ones and keeps the rest on disk.
 */
@RunWith(RobolectricTestRunner.class)
public class AltPushJobServiceTest {

    @Test
    public void pullJobFetchesShowsDueMessagesAndKeepsNothingExpired() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        long future = System.currentTimeMillis() + 3_600_000L;
        String body = "{\"messages\":["
                + "{\"created_at\":1,\"ttl\":" + future + ",\"payload\":{\"url\":\"dgis://pulled\",\"title\":\"Pulled\",\"tag\":\"p1\"}},"
                + "{\"created_at\":1,\"ttl\":2,\"payload\":{\"url\":\"dgis://expired\",\"title\":\"Old\",\"tag\":\"p2\"}}]}";
        List<String> requests = new ArrayList<>();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/fetch", exchange -> {
            requests.add(exchange.getRequestURI().getQuery() + " " + exchange.getRequestHeaders().getFirst("User-Agent"));
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        try {
            AltPushJobService.getSharedPreferences(app).edit()
                    .putString("pusherPullUrl", "http://127.0.0.1:" + server.getAddress().getPort() + "/fetch")
                    .putString("pusherPullToken", "abc")
                    .commit();

            AltPushJobService.process(app, new Handler(Looper.getMainLooper()));
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            server.stop(0);
        }

        assertEquals(1, requests.size());
        assertTrue(requests.get(0).startsWith("token=abc "));
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        StatusBarNotification[] shown = nm.getActiveNotifications();
        assertEquals(1, shown.length);
        assertEquals("Pulled", shown[0].getNotification().extras.getString("android.title"));
        // Both messages left the queue: one shown, one expired.
        String saved = new String(Files.readAllBytes(new File(app.getFilesDir(), "messages.json").toPath()), StandardCharsets.UTF_8);
        assertEquals(0, new JSONArray(saved).length());
    }

    @Test
    public void pullJobIsScheduledOncePeriodicAndWithoutTokenNothingIsFetched() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(AltPushJobService.scheduleJob(app));
        assertTrue(AltPushJobService.scheduleJob(app));
        JobScheduler scheduler = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        assertEquals(1, scheduler.getAllPendingJobs().size());
        JobInfo job = scheduler.getPendingJob(4);
        assertNotNull(job);
        assertTrue(job.isPeriodic());
        assertEquals(4 * 3_600_000L, job.getIntervalMillis());

        // No pusherPullToken: no request is made, so the default server URL is never reached.
        AltPushJobService.process(app, new Handler(Looper.getMainLooper()));
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(0, nm.getActiveNotifications().length);
    }

    @Test
    public void aFinishedRunWaitsForTheNextPeriodInsteadOfBeingRescheduled() {
        AltPushJobService service = Robolectric.buildService(AltPushJobService.class).create().get();
        // The parameters as the system hands them to the periodic job (id 4).
        JobParameters params = ReflectionHelpers.callConstructor(JobParameters.class,
                ClassParameter.from(IBinder.class, null), ClassParameter.from(String.class, null),
                ClassParameter.from(int.class, 4), ClassParameter.from(PersistableBundle.class, new PersistableBundle()),
                ClassParameter.from(Bundle.class, new Bundle()), ClassParameter.from(ClipData.class, null),
                ClassParameter.from(int.class, 0), ClassParameter.from(boolean.class, false),
                ClassParameter.from(boolean.class, false), ClassParameter.from(boolean.class, false),
                ClassParameter.from(Uri[].class, null), ClassParameter.from(String[].class, null),
                ClassParameter.from(Network.class, null));

        assertTrue(service.onStartJob(params));
        // The run goes on on a thread of its own and finishes the job on the main thread.
        while (!shadowOf(service).getIsJobFinished()) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        assertFalse(shadowOf(service).getIsRescheduleNeeded());
    }
}
