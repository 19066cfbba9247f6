package ru.selranex.webscreens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.TextView;

import java.lang.ref.Reference;
import java.time.Duration;
import java.util.Collections;
import java.util.Map;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

import ru.selranex.dgismobile.GrymMobileActivity;
import ru.selranex.dgismobile.R;
import ru.selranex.otellosmartapp.OtelloSmartAppManager;
import ru.selranex.parking.GeoPayParkingPaymentManager;
import ru.selranex.otellosmartapp.WebBridge;
import v4android.NativeCore;

/**
 * The web screens that the core opens on the running launcher through its bridges: smart-app
 * canvas, green-payments sheet, toll-roads payment form and parking payment form. The pages are
 * local (127.0.0.1); the WebView's page events are played as the page would send them.
 */
@RunWith(RobolectricTestRunner.class)
public class CoreWebScreensTest {

    private static GrymMobileActivity launcher() {
        return Robolectric.buildActivity(GrymMobileActivity.class).setup().get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Opens a screen on the launcher, recreates the launcher (as after process death or a locale
     * change) and returns what its fragment manager then holds under the screen's tag.
     */
    private static Fragment restoredOnRecreatedLauncher(Runnable open, String tag) {
        ActivityController<GrymMobileActivity> controller = Robolectric.buildActivity(GrymMobileActivity.class).setup();
        open.run();
        idle();
        controller.recreate();
        idle();
        return controller.get().getSupportFragmentManager().findFragmentByTag(tag);
    }

    private static WebView findWebView(View view) {
        if (view instanceof WebView)
            return (WebView) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); ++i) {
                WebView found = findWebView(group.getChildAt(i));
                if (found != null)
                    return found;
            }
        }
        return null;
    }

    @Test
    public void smartAppCanvasSignInClosesCanvasAndAsksCoreToLogIn() {
        GrymMobileActivity launcher = launcher();
        OtelloSmartAppManager manager = new OtelloSmartAppManager(5L);
        manager.openCanvas("http://127.0.0.1:8080/smartapp/", "{\"userAgent\":\"SmartApp/1\"}");
        idle();

        Fragment fragment = launcher.getSupportFragmentManager().findFragmentByTag("OTELLO_SMART_APP_FRAGMENT");
        assertNotNull(fragment);
        WebView webView = fragment.requireView().findViewById(R.id.smartAppWebView);
        ShadowWebView shadow = shadowOf(webView);
        assertEquals("http://127.0.0.1:8080/smartapp/", shadow.getLastLoadedUrl());

        // The page posts its sign-in request through the JS bridge.
        WebBridge bridge = (WebBridge) shadow.getJavascriptInterface("nativeHandler");
        assertTrue(bridge.postMessage("{\"type\":\"signIn\",\"status\":\"request\",\"payload\":{\"redirectUri\":\"http://127.0.0.1:8080/back\"},\"id\":\"1\"}"));
        idle();
        assertTrue(NativeCore.calls().contains("OtelloSmartAppManager.otelloSmartAppClosed(5)"));
        assertTrue(NativeCore.calls().stream().anyMatch(c -> c.startsWith("OtelloSmartAppManager.otelloLogInRequested(5, ")));
        assertNull(launcher.getSupportFragmentManager().findFragmentByTag("OTELLO_SMART_APP_FRAGMENT"));

        // Messages the bridge doesn't know, or that aren't JSON, are refused.
        assertFalse(bridge.postMessage("{\"type\":\"pay\",\"status\":\"request\",\"payload\":{}}"));
        assertFalse(bridge.postMessage("not json"));
    }

    @Test
    public void smartAppCanvasStaysOnLinksNoAppOpensAndOnScriptWindows() {
        GrymMobileActivity launcher = launcher();
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        OtelloSmartAppManager manager = new OtelloSmartAppManager(12L);
        manager.openCanvas("http://127.0.0.1:8080/smartapp/", "{\"userAgent\":\"SmartApp/1\"}");
        idle();
        Fragment fragment = launcher.getSupportFragmentManager().findFragmentByTag("OTELLO_SMART_APP_FRAGMENT");
        WebView webView = fragment.requireView().findViewById(R.id.smartAppWebView);
        ShadowWebView shadow = shadowOf(webView);

        // A link to an app that isn't installed opens nothing, in the page or in a new window.
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(webView, request("bankapp://pay?order=1")));
        shadow.setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.SRC_ANCHOR_TYPE, "bankapp://pay?order=1"));
        assertFalse(shadow.getWebChromeClient().onCreateWindow(webView, false, true, null));
        // Nor does a window that the page's script opens with no link under the finger.
        shadow.setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.UNKNOWN_TYPE, null));
        assertFalse(shadow.getWebChromeClient().onCreateWindow(webView, false, false, null));
        idle();
        assertNotNull(launcher.getSupportFragmentManager().findFragmentByTag("OTELLO_SMART_APP_FRAGMENT"));
        Reference.reachabilityFence(manager);
    }

    @Test
    public void smartAppCanvasBridgeAnswersOnlyTheCanvasPages() {
        GrymMobileActivity launcher = launcher();
        OtelloSmartAppManager manager = new OtelloSmartAppManager(13L);
        manager.openCanvas("http://127.0.0.1:8080/smartapp/", "{\"userAgent\":\"SmartApp/1\"}");
        idle();
        Fragment fragment = launcher.getSupportFragmentManager().findFragmentByTag("OTELLO_SMART_APP_FRAGMENT");
        WebView webView = fragment.requireView().findViewById(R.id.smartAppWebView);
        ShadowWebView shadow = shadowOf(webView);
        WebBridge bridge = (WebBridge) shadow.getJavascriptInterface("nativeHandler");
        String init = "{\"type\":\"init\",\"status\":\"request\",\"payload\":{},\"id\":\"1\"}";

        // The user follows a link to an outside page, which loads in the canvas: its script
        // doesn't reach the bridge.
        shadow.getWebViewClient().onPageStarted(webView, "http://news.test/story", null);
        assertFalse(bridge.postMessage(init));
        // Back on the canvas's own pages, the bridge answers again.
        shadow.getWebViewClient().onPageStarted(webView, "http://127.0.0.1:8080/smartapp/next", null);
        assertTrue(bridge.postMessage(init));
        idle();
        Reference.reachabilityFence(manager);
    }

    /** The page shares a file under a name already in Downloads: what is shared holds the page's new data. */
    @Test
    public void smartAppCanvasSharesTheNewDataOfAFileNameAlreadyInDownloads() throws Exception {
        GrymMobileActivity launcher = launcher();
        // ticket.txt from an earlier share: in Downloads and in the media store.
        java.io.File downloads = android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DOWNLOADS);
        downloads.mkdirs();
        java.nio.file.Files.write(new java.io.File(downloads, "ticket.txt").toPath(), "old ticket".getBytes());
        android.content.ContentValues values = new android.content.ContentValues();
        values.put(android.provider.MediaStore.Downloads.DISPLAY_NAME, "ticket.txt");
        Uri existing = launcher.getContentResolver().insert(android.provider.MediaStore.Downloads.EXTERNAL_CONTENT_URI, values);
        java.io.ByteArrayOutputStream written = new java.io.ByteArrayOutputStream();
        shadowOf(launcher.getContentResolver()).registerOutputStream(existing, written);
        OtelloSmartAppManager manager = new OtelloSmartAppManager(15L);
        manager.openCanvas("http://127.0.0.1:8080/smartapp/", "{\"userAgent\":\"SmartApp/1\"}");
        idle();
        Fragment fragment = launcher.getSupportFragmentManager().findFragmentByTag("OTELLO_SMART_APP_FRAGMENT");
        WebView webView = fragment.requireView().findViewById(R.id.smartAppWebView);
        WebBridge bridge = (WebBridge) shadowOf(webView).getJavascriptInterface("nativeHandler");

        assertTrue(bridge.postMessage("{\"type\":\"fileShare\",\"status\":\"request\",\"payload\":{\"data\":\"new ticket\",\"fileName\":\"ticket.txt\"},\"id\":\"2\"}"));
        idle();

        android.content.Intent send = shadowOf(launcher).getNextStartedActivity().getParcelableExtra(android.content.Intent.EXTRA_INTENT);
        assertEquals(existing, send.getParcelableExtra(android.content.Intent.EXTRA_STREAM));
        assertEquals("new ticket", written.toString());
        Reference.reachabilityFence(manager);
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

    private static WebView sheetWebView(GrymMobileActivity launcher, String tag) {
        DialogFragment sheet = (DialogFragment) launcher.getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull(sheet);
        return findWebView(sheet.getDialog().getWindow().getDecorView());
    }

    @Test
    public void greenPaymentsSheetReportsShownAndClosesOnAppLink() {
        GrymMobileActivity launcher = launcher();
        ru.selranex.greenpayments.WebViewFragmentManager manager = new ru.selranex.greenpayments.WebViewFragmentManager(3L);
        manager.openUrl("http://127.0.0.1:8080/green?token=abc");
        idle();

        WebView webView = sheetWebView(launcher, "GREENPAYMENTS_WEB_VIEW_FRAGMENT");
        assertEquals("http://127.0.0.1:8080/green?token=abc", shadowOf(webView).getLastLoadedUrl());
        shadowOf(webView).getWebViewClient().onPageFinished(webView, "http://127.0.0.1:8080/green?token=abc");
        idle();
        assertTrue(NativeCore.calls().contains("WebViewFragmentManager.webViewFragmentShown(3)"));

        // Plain web links stay in the sheet; an app link leaves it and closes it.
        assertFalse(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, request("http://127.0.0.1:8080/next")));
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, request("dgis://pay/done")));
        idle();
        assertEquals(Uri.parse("dgis://pay/done"), shadowOf(launcher).getNextStartedActivity().getData());
        assertTrue(NativeCore.calls().contains("WebViewFragmentManager.webViewFragmentClosed(3, dgis://pay/done)"));
        assertNull(launcher.getSupportFragmentManager().findFragmentByTag("GREENPAYMENTS_WEB_VIEW_FRAGMENT"));
    }

    @Test
    public void greenPaymentsSheetWaitingAgainForATokenShowsTheOfflineErrorAfterTenSeconds() {
        GrymMobileActivity launcher = launcher();
        ru.selranex.greenpayments.WebViewFragmentManager manager = new ru.selranex.greenpayments.WebViewFragmentManager(14L);
        manager.openUrl("http://127.0.0.1:8080/green");
        idle();
        manager.openUrl("http://127.0.0.1:8080/green?token=abc");
        idle();
        View sheet = sheetWebView(launcher, "GREENPAYMENTS_WEB_VIEW_FRAGMENT").getRootView();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertFalse(sheet.findViewById(R.id.geopayNoInternetError).isShown());

        // The core opens it again without a token: ten seconds without one show the offline error.
        manager.openUrl("http://127.0.0.1:8080/green");
        idle();
        assertTrue(sheet.findViewById(R.id.geopayProgressBar).isShown());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertTrue(sheet.findViewById(R.id.geopayNoInternetError).isShown());
        assertFalse(sheet.findViewById(R.id.geopayProgressBar).isShown());
    }

    @Test
    public void greenPaymentsSheetThatCannotOpenTellsTheCore() {
        // The core opens the sheet while the app is in the background, where no sheet can show.
        ActivityController<GrymMobileActivity> launcher = Robolectric.buildActivity(GrymMobileActivity.class).setup();
        launcher.pause().stop();
        ru.selranex.greenpayments.WebViewFragmentManager manager = new ru.selranex.greenpayments.WebViewFragmentManager(16L);
        manager.openUrl("http://127.0.0.1:8080/green?token=abc");
        idle();
        assertTrue(NativeCore.calls().toString(), NativeCore.calls().contains("WebViewFragmentManager.webViewFragmentError(16)"));
    }

    @Test
    public void tollRoadsFormSendsHeadersAndShowsPaymentResult() {
        GrymMobileActivity launcher = launcher();
        ru.selranex.tollroadspayments.WebViewFragmentManager manager = new ru.selranex.tollroadspayments.WebViewFragmentManager(9L);
        manager.openPaymentForm("http://127.0.0.1:8080/toll/pay", "http://127.0.0.1:8080/toll/ok",
                "http://127.0.0.1:8080/toll/fail", "100 RUB paid", "tok", "dev-1", "1.0");
        idle();

        WebView webView = sheetWebView(launcher, "TOLL_ROADS_PAYMENT_WEB_VIEW_FRAGMENT");
        ShadowWebView shadow = shadowOf(webView);
        assertEquals("http://127.0.0.1:8080/toll/pay", shadow.getLastLoadedUrl());
        assertEquals("Bearer tok", shadow.getLastAdditionalHttpHeaders().get("Authorization"));
        assertEquals("dev-1", shadow.getLastAdditionalHttpHeaders().get("X-Device-Id"));
        shadow.getWebViewClient().onPageFinished(webView, "http://127.0.0.1:8080/toll/pay");
        idle();
        assertTrue(NativeCore.calls().contains("WebViewFragmentManager.shown(9)"));

        // The page goes to the success address: the result screen replaces the page.
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(webView, request("http://127.0.0.1:8080/toll/ok")));
        idle();
        assertTrue(NativeCore.calls().contains("WebViewFragmentManager.paymentResultShown(9, true)"));
        assertTrue(NativeCore.calls().contains("WebViewFragmentManager.success(9)"));
        DialogFragment sheet = (DialogFragment) launcher.getSupportFragmentManager().findFragmentByTag("TOLL_ROADS_PAYMENT_WEB_VIEW_FRAGMENT");
        View result = sheet.getDialog().findViewById(R.id.tollRoadsPaymentResult);
        assertEquals(View.VISIBLE, result.getVisibility());
        assertEquals("Payment succeeded", ((TextView) result.findViewById(R.id.titleTextView)).getText().toString());
        assertEquals("100 RUB paid", ((TextView) result.findViewById(R.id.subtitleTextView)).getText().toString());
    }

    @Test
    public void parkingFormClosesOnStatusRedirectToReturnUrlOnly() {
        GrymMobileActivity launcher = launcher();
        GeoPayParkingPaymentManager manager = new GeoPayParkingPaymentManager(4L);
        String url = "http://127.0.0.1:8080/parking/pay?return_url=" + Uri.encode("http://127.0.0.1:8080/parking/back");
        manager.openPaymentForm(url);
        idle();

        WebView webView = sheetWebView(launcher, "GEOPAYPARKING_WEB_VIEW_FRAGMENT");
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());

        // A status on another host is an ordinary page; on the return host it ends the payment.
        assertFalse(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, request("http://localhost:8080/x?status=ok")));
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, request("http://127.0.0.1:8080/parking/back?status=ok")));
        idle();
        assertTrue(NativeCore.calls().contains("GeoPayParkingPaymentManager.webViewClosed(4, http://127.0.0.1:8080/parking/back?status=ok)"));
        assertNull(launcher.getSupportFragmentManager().findFragmentByTag("GEOPAYPARKING_WEB_VIEW_FRAGMENT"));
    }

    @Test
    public void parkingPageThatFailsToLoadShowsItsErrorAndTellsTheCore() {
        GrymMobileActivity launcher = launcher();
        GeoPayParkingPaymentManager manager = new GeoPayParkingPaymentManager(6L);
        manager.openPaymentForm("http://127.0.0.1:8080/parking/pay");
        idle();
        WebView webView = sheetWebView(launcher, "GEOPAYPARKING_WEB_VIEW_FRAGMENT");
        View sheet = webView.getRootView();

        // While the page loads only the spinner shows; when it fails, the error panel does.
        shadowOf(webView).getWebViewClient().onPageStarted(webView, "http://127.0.0.1:8080/parking/pay", null);
        assertTrue(sheet.findViewById(R.id.geopayProgressBar).isShown());
        assertFalse(sheet.findViewById(R.id.geopayServerError).isShown());
        assertFalse(sheet.findViewById(R.id.geopayNoInternetError).isShown());
        shadowOf(webView).getWebViewClient().onReceivedError(webView, -6, "net::ERR_CONNECTION_REFUSED", "http://127.0.0.1:8080/parking/pay");
        idle();
        assertTrue(sheet.findViewById(R.id.geopayServerError).isShown());
        assertFalse(sheet.findViewById(R.id.geopayProgressBar).isShown());
        assertTrue(NativeCore.calls().toString(), NativeCore.calls().contains("GeoPayParkingPaymentManager.webViewError(6)"));
        // The core holds its manager; the sheet only keeps a weak reference to it.
        Reference.reachabilityFence(manager);
    }

    @Test
    public void parkingPageThatLoadsAfterRetryStaysShown() {
        GrymMobileActivity launcher = launcher();
        GeoPayParkingPaymentManager manager = new GeoPayParkingPaymentManager(7L);
        manager.openPaymentForm("http://127.0.0.1:8080/parking/pay");
        idle();
        WebView webView = sheetWebView(launcher, "GEOPAYPARKING_WEB_VIEW_FRAGMENT");
        View sheet = webView.getRootView();
        shadowOf(webView).getWebViewClient().onPageStarted(webView, "http://127.0.0.1:8080/parking/pay", null);
        shadowOf(webView).getWebViewClient().onReceivedError(webView, -6, "net::ERR_CONNECTION_REFUSED", "http://127.0.0.1:8080/parking/pay");
        idle();

        // The user taps retry and the page then loads within the ten seconds.
        sheet.findViewById(R.id.geopayServerError).findViewById(R.id.retryButton).performClick();
        shadowOf(webView).getWebViewClient().onPageStarted(webView, "http://127.0.0.1:8080/parking/pay", null);
        shadowOf(webView).getWebViewClient().onPageFinished(webView, "http://127.0.0.1:8080/parking/pay");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertTrue(webView.isShown());
        assertFalse(sheet.findViewById(R.id.geopayNoInternetError).isShown());
        Reference.reachabilityFence(manager);
    }

    @Test
    public void smartAppCanvasIsRestoredWhenTheLauncherIsRecreated() {
        Fragment canvas = restoredOnRecreatedLauncher(() -> new OtelloSmartAppManager(17L)
                .openCanvas("http://127.0.0.1:8080/smartapp/", "{}"), "OTELLO_SMART_APP_FRAGMENT");
        assertEquals("http://127.0.0.1:8080/smartapp/",
                shadowOf((WebView) canvas.requireView().findViewById(R.id.smartAppWebView)).getLastLoadedUrl());
    }

    @Test
    public void greenPaymentsSheetIsRestoredWhenTheLauncherIsRecreated() {
        Fragment sheet = restoredOnRecreatedLauncher(() -> new ru.selranex.greenpayments.WebViewFragmentManager(18L)
                .openUrl("http://127.0.0.1:8080/green?token=abc"), "GREENPAYMENTS_WEB_VIEW_FRAGMENT");
        WebView webView = findWebView(sheet.requireView());
        assertEquals("http://127.0.0.1:8080/green?token=abc", shadowOf(webView).getLastLoadedUrl());
        // The restored sheet has no core to report to: its page finishing and its app link still work.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, "http://127.0.0.1:8080/green?token=abc");
        assertTrue(webView.isShown());
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, request("dgis://pay/done")));
    }

    @Test
    public void tollRoadsFormIsRestoredWhenTheLauncherIsRecreated() {
        Fragment sheet = restoredOnRecreatedLauncher(() -> new ru.selranex.tollroadspayments.WebViewFragmentManager(19L)
                .openPaymentForm("http://127.0.0.1:8080/toll/pay", "http://127.0.0.1:8080/toll/ok",
                        "http://127.0.0.1:8080/toll/fail", "100 RUB paid", "tok", "dev-1", "1.0"),
                "TOLL_ROADS_PAYMENT_WEB_VIEW_FRAGMENT");
        assertNotNull(findWebView(sheet.requireView()));
    }

    @Test
    public void parkingFormIsRestoredWhenTheLauncherIsRecreated() {
        Fragment sheet = restoredOnRecreatedLauncher(() -> new GeoPayParkingPaymentManager(20L)
                .openPaymentForm("http://127.0.0.1:8080/parking/pay"), "GEOPAYPARKING_WEB_VIEW_FRAGMENT");
        assertEquals("http://127.0.0.1:8080/parking/pay", shadowOf(findWebView(sheet.requireView())).getLastLoadedUrl());
    }
}
