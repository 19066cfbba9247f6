package ru.selranex.dgismobile;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.TextView;

import java.time.Duration;
import java.util.Collections;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

/**
 * The shell's own screens: web sign-in (AuthActivity), the web page activity (WebActivity with
 * WebActivityData), "continue on phone" for the car, and the splash drawing. Pages are local.
 */
@RunWith(RobolectricTestRunner.class)
public class ShellScreensTest {

    private static final String LOGIN = "http://127.0.0.1:8080/oauth/login";

    private static Intent authIntent() {
        return new Intent(RuntimeEnvironment.getApplication(), AuthActivity.class)
                .putExtra("url", LOGIN)
                .putExtra("finalUrlMarker", "code=")
                .putExtra("networkErrUrl", "network_error.html")
                .putExtra("networkErrText", "No network")
                .putExtra("reloadText", "Reload");
    }

    private static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }

    @Test
    public void signInReturnsTheFirstFinalUrlOfTheLoginHost() {
        AuthActivity activity = Robolectric.buildActivity(AuthActivity.class, authIntent()).setup().get();
        WebView webView = activity.findViewById(R.id.webview);
        ShadowWebView shadow = shadowOf(webView);
        assertEquals(LOGIN, shadow.getLastLoadedUrl());

        // The marker on another host is not the answer; on the login host it is, a moment later.
        shadow.getWebViewClient().onPageFinished(webView, "http://localhost:8080/cb?code=1");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(activity.isFinishing());
        shadow.getWebViewClient().onPageFinished(webView, "http://127.0.0.1:8080/cb?code=42");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("http://127.0.0.1:8080/cb?code=42", shadowOf(activity).getResultIntent().getStringExtra("url"));
    }

    @Test
    public void signInWithoutParametersCancelsAndANetworkErrorShowsTheErrorPage() {
        Intent missing = authIntent().putExtra("reloadText", (String) null);
        AuthActivity cancelled = Robolectric.buildActivity(AuthActivity.class, missing).setup().get();
        assertTrue(cancelled.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(cancelled).getResultCode());

        AuthActivity activity = Robolectric.buildActivity(AuthActivity.class, authIntent()).setup().get();
        WebView webView = activity.findViewById(R.id.webview);
        shadowOf(webView).getWebViewClient().onReceivedError(webView, -2, "net::ERR <dns>", LOGIN);
        ShadowWebView.LoadDataWithBaseURL page = shadowOf(webView).getLastLoadDataWithBaseURL();
        assertEquals("file:///android_asset/", page.baseUrl);
        assertTrue(page.data.contains("<p>No network</p><p>net::ERR &lt;dns&gt;</p><a href=\"" + LOGIN + "\">Reload</a>"));

        // After an error, back leaves the sign-in.
        activity.findViewById(R.id.backbutton).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void webActivityShowsThePageItsDataDescribes() {
        GrymMobileActivity launcher = Robolectric.buildActivity(GrymMobileActivity.class).setup().get();
        WebActivityData data = new WebActivityData.Builder("http://127.0.0.1:8080/help/")
                .withTitle("Help")
                .withDarkMode(true)
                .withLayoutV2(true)
                .withAllowedDomain("127.0.0.1")
                .withForceBrowserForExternalLinks(true)
                .withCookies("session=abc; lang=en")
                .build();
        WebActivity.open(launcher, data);
        Intent intent = shadowOf(launcher).getNextStartedActivity();

        WebActivity activity = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        WebView webView = activity.findViewById(R.id.webView);
        assertEquals("http://127.0.0.1:8080/help/", shadowOf(webView).getLastLoadedUrl());
        assertEquals("Help", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        assertNull(activity.findViewById(R.id.backButton));
        assertTrue(CookieManager.getInstance().getCookie("http://127.0.0.1:8080/help/").contains("session=abc"));

        // Allowed hosts stay in the page; others go to the browser.
        assertFalse(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, request("http://127.0.0.1:8080/help/2")));
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, request("http://example.org/")));
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(Uri.parse("http://example.org/"), browser.getData());

        activity.findViewById(R.id.closeButton).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void webActivityDataTravelsAsParcelAndAllowsOnlyListedDomainsAndTheirSubdomains() {
        WebActivityData data = new WebActivityData.Builder("http://127.0.0.1/")
                .withAllowedDomain("example.com").withAllowedDomain(" ").withDownloadingEnabled(true).build();
        Parcel parcel = Parcel.obtain();
        data.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        WebActivityData copy = WebActivityData.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        assertArrayEquals(new String[] {"example.com"}, copy.getAllowedDomains());
        assertTrue(copy.isDownloadingEnabled());
        assertTrue(copy.isDomainAllowed("a.example.com"));
        assertFalse(copy.isDomainAllowed("badexample.com"));
        assertTrue(new WebActivityData.Builder("http://x/").build().isDomainAllowed("any.host"));
        try {
            new WebActivityData.Builder("  ");
            throw new AssertionError("blank url accepted");
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void continueOnPhoneNamesTheAppAndRestartsTheLauncher() {
        Intent intent = AndroidAutoContinueInPhoneActivity.newIntent(RuntimeEnvironment.getApplication(), true);
        AndroidAutoContinueInPhoneActivity activity =
                Robolectric.buildActivity(AndroidAutoContinueInPhoneActivity.class, intent).setup().get();
        String appName = RuntimeEnvironment.getApplication().getString(R.string.app_name);
        assertEquals("Continue in " + appName + " on your phone",
                ((TextView) activity.findViewById(R.id.message)).getText().toString());

        activity.findViewById(R.id.button_continue).performClick();
        assertTrue(activity.isFinishing());
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(GrymMobileActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, started.getFlags());
    }

    @Test
    public void splashDrawsTheImageOfTheWidthBucketCentred() {
        SplashView splash = new SplashView(RuntimeEnvironment.getApplication(), null);
        splash.layout(0, 0, 400, 600);
        splash.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        Bitmap bitmap = Bitmap.createBitmap(400, 600, Bitmap.Config.ARGB_8888);
        splash.draw(new Canvas(bitmap));
        // 400 wide takes the 320 image, centred: x = 40.
        assertEquals(40, splash.x);
        assertEquals(0, bitmap.getPixel(20, 300) >>> 24);
        assertEquals(0xFF, bitmap.getPixel(200, 300) >>> 24);
    }
}
