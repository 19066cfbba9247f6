package ru.selranex.statistic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.my.tracker.MyTracker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import ru.selranex.dgismobile.GrymMobileActivity;

/**
 * Analytics as the core drives it: events sent before the engines exist wait in a queue and
 * reach Firebase and MyTracker once createInstance has made them; long names are cut to 32.
 */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTrackerTest {

    @Test
    public void queuedAndLaterEventsReachTheEngines() {
        Activity activity = Robolectric.buildActivity(GrymMobileActivity.class).setup().get();
        FirebaseAnalytics firebase = FirebaseAnalytics.getInstance(activity);

        AnalyticsTracker.sendEvent(activity, "Search", "SearchStarted", "{\"query\":\"cafe\"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(firebase.getLoggedEvents().isEmpty());

        AnalyticsTracker.createInstance(activity, "vendor", "user-1", "build", "ru_RU", "/sdcard", "arm64-v8a", "af-key");
        // The engines are made on the tracker's own thread, which then hands the queue to the
        // main thread.
        while (!"user-1".equals(firebase.getUserId()) || !firebase.getLoggedEvents().contains("SearchStarted")) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        int first = firebase.getLoggedEvents().indexOf("SearchStarted");
        Bundle params = firebase.getLoggedParams(first);
        assertEquals("Search", params.getString("item_category"));
        assertEquals("cafe", params.getString("query"));
        assertTrue(MyTracker.getTrackedEvents().stream().anyMatch(e -> e.startsWith("SearchStarted{")));

        String longName = "AVeryLongScreenNameThatIsOverThirtyTwoChars";
        AnalyticsTracker.sendScreen(activity, longName);
        shadowOf(Looper.getMainLooper()).idle();
        List<String> events = firebase.getLoggedEvents();
        assertEquals(longName.substring(0, 32), events.get(events.size() - 1));
    }
}
