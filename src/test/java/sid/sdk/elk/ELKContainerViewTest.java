package sid.sdk.elk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import ru.selranex.dgismobile.GrymMobileActivity;
import ru.selranex.elk.ElkClient;
import sid.sdk.app_token.init.SIDAppToken;
import sid.sdk.core.global.init.SIDEvents;
import sid.sdk.core.init.SID;
import sid.sdk.elk.badge.presentation.BadgeView;
import sid.sdk.elk.presentation.container.ELKContainerView;
import sid.sdk.global.init.SIDEventsKt;
import sid.sdk.global.models.OIDCParams;
import sidserver.SidServer;

/**
 * The ELK container on the launcher: once the core has set the user up through ElkClient, with
 * the SID service stand-in's address, it loads the user's widgets from the service and reports
 * them as ELK events, loads again when asked to update, and reports an error for a container the
 * service does not know; and the SID widget badge beside it.
 */
@RunWith(RobolectricTestRunner.class)
public class ELKContainerViewTest {

    @Test
    public void containerShowsTheUsersWidgetsReloadsOnUpdateAndReportsUnknownContainersAndBadgeShows() throws Exception {
        GrymMobileActivity launcher = Robolectric.buildActivity(GrymMobileActivity.class).setup().get();
        try (SidServer server = new SidServer()) {
            server.addElkWidget("user-1", "main", "bonus", "Бонусы", "120 баллов");
            new ElkClient(42L).initialize("user-1", server.url());
            idle();
            List<String> subscribed = new ArrayList<>();
            SIDEventsKt.subscribeForELKEvents(SIDEvents.INSTANCE, launcher, "main", e -> {
                subscribed.add(e.toString());
                return Unit.INSTANCE;
            });
            List<String> own = new ArrayList<>();
            ELKContainerView main = new ELKContainerView(launcher);
            main.subscribeOnContainerEvents(e -> {
                own.add(e.toString());
                return Unit.INSTANCE;
            });
            launcher.addContentView(main, new ViewGroup.LayoutParams(-1, -2));
            idleUntil(() -> subscribed.size() == 2);
            List<String> shown = List.of("ShowELK(containerName='main')",
                    "ShowWidgetELK(widgetName='bonus', containerName='main')");
            assertEquals(shown, own);
            assertEquals(shown, subscribed);
            assertEquals("GET /profile/elk/widgets?userId=user-1&containerName=main", server.requests().get(0));

            main.updateWidgets();
            idleUntil(() -> own.size() == 5);
            assertEquals("ReloadELK(containerName='main')", own.get(2));
            assertEquals(shown, own.subList(3, 5));

            List<String> cards = new ArrayList<>();
            ELKContainerView unknown = new ELKContainerView(launcher);
            unknown.setContainerName("cards");
            unknown.subscribeOnContainerEvents(e -> {
                cards.add(e.toString());
                return Unit.INSTANCE;
            });
            launcher.addContentView(unknown, new ViewGroup.LayoutParams(-1, -2));
            idleUntil(() -> !cards.isEmpty());
            assertEquals(List.of("ErrorELK(containerName='cards')"), cards);
            assertEquals(5, subscribed.size());

            // The badge shows once the app token has been asked for with a SID client id, and
            // reports the user's badge widget to the service.
            server.addElkWidget("user-1", "badge", "offers", "Предложения", "3");
            SIDAppToken.INSTANCE.updateAppToken(
                    new OIDCParams("openid", "client-1", "state", "client-1", "app://sid", null, null));
            launcher.addContentView(new BadgeView(launcher), new ViewGroup.LayoutParams(-2, -2));
            String badgeShown = "POST /profile/elk/events {\"eventType\":\"SHOW\",\"widgetType\":\"BADGE\","
                    + "\"widgetName\":\"offers\",\"status\":\"3\",\"avatar\":\"NOTHING\"}";
            idleUntil(() -> server.requests().contains(badgeShown));
        } finally {
            // The SDK's settings are process-wide: leave them unset for the other SID tests.
            SID.Settings.INSTANCE.setMainSettings("");
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
    }

    /** Runs the main looper until done holds; the SDK's requests run on other threads. */
    private static void idleUntil(java.util.function.BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
            Thread.yield();
        }
    }
}
