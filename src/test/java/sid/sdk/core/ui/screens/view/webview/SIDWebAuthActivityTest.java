package sid.sdk.core.ui.screens.view.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import androidx.compose.ui.platform.AndroidUiDispatcher;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.generated.DefaultKy.WebAuthSms;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.coroutines.ContinuationInterceptor;
import ru.selranex.dgismobile.GrymMobileActivity;
import ru.selranex.elk.ElkClient;
import sid.sdk.app_token.init.SIDAppToken;
import sid.sdk.app_token.utils.events.AppTokenEvents;
import sid.sdk.core.auth.utils.events.AuthEvents;
import sid.sdk.core.global.init.SIDEvents;
import sid.sdk.core.init.SID;
import sid.sdk.global.init.SIDEventsKt;
import sid.sdk.global.models.OIDCParams;
import sidserver.SidServer;

/**
 * The web sign-in as the core opens it: partner SSO asked for in the web view opens the SDK's web
 * screen on the link of the SID service (its stand-in, at the address the core hands in); the
 * sign-in SMS, read with the user's consent, fills the page's code; the page's link back to the
 * app reports the sign-in, and the app continues on the web; back then closes the screen without
 * a reject.
 */
@RunWith(RobolectricTestRunner.class)
public class SIDWebAuthActivityTest {

    @Test
    public void partnerSsoInTheWebViewFillsTheSmsCodeAndReportsTheSignIn() throws Exception {
        GrymMobileActivity launcher = Robolectric.buildActivity(GrymMobileActivity.class).setup().get();
        List<AuthEvents> events = new ArrayList<>();
        SIDEvents.INSTANCE.subscribeForAuthEvents(launcher, e -> {
            events.add(e);
            return Unit.INSTANCE;
        });
        List<AppTokenEvents> tokenEvents = new ArrayList<>();
        SIDEventsKt.subscribeForAppTokenEvents(SIDEvents.INSTANCE, launcher, e -> {
            tokenEvents.add(e);
            return Unit.INSTANCE;
        });
        ElkClient elk = new ElkClient(42L);
        try (SidServer server = new SidServer()) {
            elk.initialize("2gis-app", server.url());
            idle();
            SIDAppToken.INSTANCE.updateAppToken(
                    new OIDCParams("openid", "client-1", "state", "client-1", "app://sid", null, null));
            idleUntil(() -> tokenEvents.contains(AppTokenEvents.Success.INSTANCE));
            elk.openPartnerSSO("partner-7", "webView", "https://partner.local/sso");
            idleUntil(() -> shadowOf(launcher).peekNextStartedActivity() != null);
            assertTrue(server.requests().get(1).startsWith("POST /profile/partner-sso "));
            Intent opened = shadowOf(launcher).getNextStartedActivity();
            assertEquals(SIDWebAuthActivity.class.getName(), opened.getComponent().getClassName());

            composeDispatcherOfThisTest();
            Activity screen = Robolectric.buildActivity(SIDWebAuthActivity.class, opened).setup().get();
            idle();
            WebView web = find(screen.getWindow().getDecorView());
            Uri page = Uri.parse(shadowOf(web).getLastLoadedUrl());
            assertEquals("partner.local", page.getHost());
            assertEquals("partner-7", page.getQueryParameter("client_id"));

            // Play services is absent under Robolectric: its SMS broadcast goes to the screen's
            // receiver as it would deliver it, and the consent screen answers with the SMS.
            Intent consent = new Intent("consent");
            WebAuthSms.INSTANCE.getReceiver().getValue().onReceive(screen,
                    new Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
                            .putExtra(SmsRetriever.EXTRA_STATUS, new Status(CommonStatusCodes.SUCCESS))
                            .putExtra(SmsRetriever.EXTRA_CONSENT_INTENT, consent));
            ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
            assertSame(consent, asked.intent);
            shadowOf(screen).receiveResult(asked.intent, Activity.RESULT_OK,
                    new Intent().putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, "Код для входа: 482913"));
            idle();
            assertTrue(shadowOf(web).getLastEvaluatedJavascript().endsWith("('482913')"));

            String code = page.getQueryParameter("code");
            assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web,
                    request("app://sid?code=" + code + "&state=state")));
            AuthEvents.ReLoginStatus signedIn = (AuthEvents.ReLoginStatus) events.get(0);
            assertEquals(code, signedIn.getResult().getAuthCode());
            assertEquals("state", signedIn.getResult().getState());
            signedIn.getContinueAppToWeb().invoke("https://partner.local/welcome");
            idle();
            assertEquals("https://partner.local/welcome", shadowOf(web).getLastLoadedUrl());

            ((androidx.activity.ComponentActivity) screen).getOnBackPressedDispatcher().onBackPressed();
            assertTrue(screen.isFinishing());
            assertEquals(1, events.size());
        } finally {
            SID.Settings.INSTANCE.setMainSettings("");
        }
    }

    @Test
    public void anSmsAfterBackOpensNoConsentScreenButOneForTheScreenOpenedAgain() throws Exception {
        composeDispatcherOfThisTest();
        Intent open = SIDWebAuthActivity.Companion.newInstance(RuntimeEnvironment.getApplication(), "tag");
        Activity closed = Robolectric.buildActivity(SIDWebAuthActivity.class, open).setup().get();
        idle();
        ((androidx.activity.ComponentActivity) closed).getOnBackPressedDispatcher().onBackPressed();
        WebAuthSms.INSTANCE.getReceiver().getValue().onReceive(closed, sms(new Intent("consent")));
        assertNull(shadowOf(closed).getNextStartedActivityForResult());

        Activity again = Robolectric.buildActivity(SIDWebAuthActivity.class, open).setup().get();
        Intent consent = new Intent("consent");
        WebAuthSms.INSTANCE.getReceiver().getValue().onReceive(again, sms(consent));
        assertSame(consent, shadowOf(again).getNextStartedActivityForResult().intent);
    }

    private static Intent sms(Intent consent) {
        return new Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
                .putExtra(SmsRetriever.EXTRA_STATUS, new Status(CommonStatusCodes.SUCCESS))
                .putExtra(SmsRetriever.EXTRA_CONSENT_INTENT, consent);
    }

    private static WebView find(View view) {
        if (view instanceof WebView) return (WebView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return true; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Map.of(); }
        };
    }

    /**
     * Compose's main-thread dispatcher is made once per JVM; a task it had queued when an earlier
     * test's looper was cleared leaves it waiting for a dispatch that never comes.
     */
    private static void composeDispatcherOfThisTest() throws Exception {
        Object dispatcher = AndroidUiDispatcher.Companion.getMain().get(ContinuationInterceptor.Key);
        for (String pending : new String[] {"scheduledTrampolineDispatch", "scheduledFrameDispatch"}) {
            Field field = AndroidUiDispatcher.class.getDeclaredField(pending);
            field.setAccessible(true);
            field.setBoolean(dispatcher, false);
        }
    }

    /** Runs the main looper until done holds; the SDK's requests run on other threads. */
    private static void idleUntil(java.util.function.BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            Thread.yield();
        }
    }

    private static void idle() {
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }
}
