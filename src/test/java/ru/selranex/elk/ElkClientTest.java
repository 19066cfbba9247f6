package ru.selranex.elk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import ru.selranex.dgismobile.GrymMobileActivity;
import sid.sdk.app_token.init.SIDAppToken;
import sid.sdk.app_token.utils.events.AppTokenEvents;
import sid.sdk.core.global.init.SIDEvents;
import sid.sdk.elk.utils.types.ELKAvatarStatusType;
import sid.sdk.elk.utils.types.ELKEventType;
import sid.sdk.elk.utils.types.ELKWidgetType;
import sid.sdk.global.init.SIDEventsKt;
import org.koin.java.KoinJavaComponent;
import ru.selranex.qsdk.SidElkInfoProvider;
import sidserver.SidServer;
import v4android.NativeCore;

/**
 * The SID/ELK bridge as the native core drives it on the running launcher (ElkClient), with
 * AppTokenManager's check and refresh of the app token and the SDK's event subscription, against
 * the SID service stand-in at the address the core hands in. The SDK's state is process-wide, so
 * the steps run in one sequence.
 */
@RunWith(RobolectricTestRunner.class)
public class ElkClientTest {

    @Test
    public void elkBridgeSetsUpSidAndAppTokenIsCheckedRefreshedAndUsedForPartnerSso() throws Exception {
        GrymMobileActivity launcher = Robolectric.buildActivity(GrymMobileActivity.class).setup().get();
        List<AppTokenEvents> events = new ArrayList<>();
        SIDEventsKt.subscribeForAppTokenEvents(SIDEvents.INSTANCE, launcher, e -> {
            events.add(e);
            return Unit.INSTANCE;
        });
        ElkClient elk = new ElkClient(42L);

        try (SidServer server = new SidServer()) {
            // Before the core sets SID up, the token service is not available.
            SIDAppToken.INSTANCE.checkAppTokenForValid();
            idleUntil(() -> events.size() == 1);
            assertEquals(List.of(AppTokenEvents.ServiceNotAvailable.INSTANCE), events);

            elk.initialize("2gis-app", server.url());
            idle();
            assertTrue(NativeCore.calls().contains("ElkClient.getActivity()"));

            // No token from this service yet: it has expired, and partner SSO has no valid link.
            SIDAppToken.INSTANCE.checkAppTokenForValid();
            idleUntil(() -> events.size() == 2);
            elk.openPartnerSSO("partner-7", "browser", "https://partner.local/sso");
            idleUntil(() -> events.size() == 3);
            assertEquals(AppTokenEvents.HasExpire.INSTANCE, events.get(1));
            assertEquals(AppTokenEvents.LinkIsNotValid.INSTANCE, events.get(2));
            assertNull(shadowOf(launcher).getNextStartedActivity());

            // AppTokenManager at start, with a SID client id: the token has expired, so it refreshes it.
            SidElkInfoProvider clientIds = KoinJavaComponent.get(SidElkInfoProvider.class);
            clientIds.updateSidClientId("client-1");
            idle();
            new AppTokenManager(launcher, "app://sid", "openid", "state").initialize();
            idleUntil(() -> events.size() == 5);
            SIDAppToken.INSTANCE.checkAppTokenForValid();
            idleUntil(() -> events.size() == 6);
            assertEquals(List.of(AppTokenEvents.HasExpire.INSTANCE, AppTokenEvents.Success.INSTANCE,
                    AppTokenEvents.IsValid.INSTANCE), events.subList(3, 6));
            assertTrue(server.requests().get(3).matches("POST /profile/app-token \\{.*\"clientId\":\"client-1\".*"));
            assertTrue(server.requests().get(4).startsWith("POST /profile/app-token/check {\"appToken\":"));

            elk.openPartnerSSO("partner-7", "browser", "https://partner.local/sso");
            idleUntil(() -> shadowOf(launcher).peekNextStartedActivity() != null);
            Intent sso = shadowOf(launcher).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, sso.getAction());
            assertEquals("partner-7", sso.getData().getQueryParameter("client_id"));
            assertTrue(sso.getDataString().startsWith("https://partner.local/sso?"));

            // ELK events go to the service.
            SIDEventsKt.sendElkEvent(SIDEvents.INSTANCE, ELKEventType.CLICK, ELKWidgetType.BADGE, "badge",
                    null, ELKAvatarStatusType.ICON);
            idleUntil(() -> server.requests().size() == 7);
            assertEquals("POST /profile/elk/events {\"eventType\":\"CLICK\",\"widgetType\":\"BADGE\","
                    + "\"widgetName\":\"badge\",\"avatar\":\"ICON\"}", server.requests().get(6));

            // A service that answers with an error: the SDK reports a service error.
            server.answerWithError(503);
            SIDAppToken.INSTANCE.checkAppTokenForValid();
            idleUntil(() -> events.size() == 7);
            assertEquals(AppTokenEvents.ServiceError.INSTANCE, events.get(6));
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until done holds; the SDK's requests run on other threads. */
    private static void idleUntil(java.util.function.BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) throw new AssertionError("timed out");
            idle();
            Thread.yield();
        }
    }
}
