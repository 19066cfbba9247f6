package ru.selranex.refuel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import fuelapi.stub.FuelApiServer;
import javax.imageio.ImageIO;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowPausedLooper;

import ru.melrano.sdakit.core.di.platform.ApiRegistry;
import ru.selranex.dgismobile.GrymMobileActivity;
import kotlin.jvm.JvmClassMappingKt;
import ru.selranex.dgismobile.gassdk.business.providers.config.SdkBuildConfigProviderImpl;
import ru.selranex.dgismobile.gassdk.core.models.payment.PaymentVariant;
import ru.selranex.dgismobile.gassdk.core.models.order.GasOrderRequest;
import ru.selranex.dgismobile.gassdk.core.models.order.GasOrderRequestType;
import ru.selranex.dgismobile.gassdk.core.order.GasOrderAmountRepo;
import ru.selranex.dgismobile.gassdk.core.repo.userprofile.UserProfileRepo;
import ru.selranex.dgismobile.gassdk.ui.GasSdkInitializer;
import ru.selranex.dgismobile.gassdk.ui.di.GasSdkKoinAppHolder;
import ru.selranex.dgismobile.gassdk.ui.R;
import ru.selranex.dgismobile.gassdk.ui.gasorder.fuelamount.FuelAmountFragment;
import ru.selranex.dgismobile.gassdk.ui.gasorder.fuelamount.FuelAmountSuggestionAdapter;
import ru.selranex.dgismobile.gassdk.ui.gasorder.fuelamount.fulltank.FullTankFragment;
import ru.selranex.dgismobile.gassdk.ui.gasorder.fuelamount.pricechange.OrderPriceChangedFragment;
import ru.selranex.dgismobile.gassdk.ui.gasorder.fuelcolumn.FuelColumnFragment;
import ru.selranex.dgismobile.gassdk.ui.gasorder.fueltype.FuelTypeFragment;
import ru.selranex.dgismobile.gassdk.ui.gasorder.help.HelpFragment;
import ru.selranex.dgismobile.gassdk.ui.gasorder.rules.RulesFragment;
import ru.selranex.dgismobile.gassdk.ui.gasorder.status.OrderStatusFragment;
import ru.selranex.dgismobile.gassdk.ui.gasorder.status.cancelation.CancelErrorDialogFragment;
import ru.selranex.dgismobile.gassdk.ui.gasorder.status.cancelation.CancelWarningDialogFragment;
import ru.selranex.dgismobile.gassdk.ui.gasorder.status.errors.StatusFragmentErrorCommon;
import ru.selranex.dgismobile.gassdk.ui.gasorder.status.errors.StatusFragmentErrorPayment;
import ru.selranex.dgismobile.gassdk.ui.gasorder.status.statuses.StatusFragmentColumnConnection;
import ru.selranex.dgismobile.gassdk.ui.gasorder.status.statuses.StatusFragmentFinal;
import ru.selranex.dgismobile.gassdk.ui.gasorder.status.statuses.StatusFragmentFuel;
import ru.selranex.dgismobile.gassdk.ui.gasorder.status.statuses.StatusFragmentInsert;
import ru.selranex.dgismobile.gassdk.ui.gasorder.status.statuses.StatusFragmentPaying;
import ru.selranex.dgismobile.gassdk.ui.gasorder.webview.WebViewFragment;
import v4android.NativeCore;

/**
 * The fuel ordering SDK as the native core drives it: the core builds GasSdkWrapper with its
 * pointer on the running launcher and calls startDialog with the JSON config (DEV environment, so
 * the SDK reaches the fuel API stand-in, on a free loopback port set as its DEV base URL).
 */
@RunWith(RobolectricTestRunner.class)
public class GasSdkOrderFlowTest {

    static final String CONFIG = "{\"environment\":{\"type\":\"DEV\"},\"isDebug\":false,\"apiKey\":\"key\","
            + "\"deviceId\":\"device\",\"appInstanceId\":\"instance\",\"locale\":\"ru_RU\",\"sessionId\":\"session\","
            + "\"sessionToken\":\"\",\"email\":\"driver@example.com\",\"appVersionName\":\"1.0\",\"appVersionCode\":1,"
            + "\"isAnalyticRelease\":false,\"analyticsUserId\":\"user\"}";

    FuelApiServer server;
    ActivityController<GrymMobileActivity> launcher;
    GrymMobileActivity activity;
    /** Orders whose payment the bank (test code) takes; the stand-in itself pays none. */
    final java.util.Set<String> paidByTheBank = java.util.concurrent.ConcurrentHashMap.newKeySet();
    /** While set, the stand-in fails (answers 400) as an order would leave payment. */
    volatile boolean bankFails;

    @Before
    public void setUp() throws Exception {
        server = new FuelApiServer() {
                    @Override
                    protected boolean isPaid(String orderId) {
                        if (bankFails) throw new IllegalStateException("the bank does not answer");
                        return paidByTheBank.contains(orderId);
                    }
                }
                .addStation("st1", "Fuel Station 1", "1 Main Street",
                        new String[][]{{"ai95", "AI-95", "95", "50.0"}, {"dt", "Diesel", "DT", "60.0"}},
                        new String[][]{{"c1", "1", "ai95", "dt"}, {"c2", "2", "ai95"}})
                .setPaymentTypes("sber_pay", "card")
                // Each stage lasts a minute: the tests move the order on themselves.
                .setStageMillis(60_000)
                .start();
        SdkBuildConfigProviderImpl.INSTANCE.setBaseUrlDev(server.baseUrl());
        launcher = Robolectric.buildActivity(GrymMobileActivity.class).setup();
        activity = launcher.get();
    }

    @After
    public void tearDown() {
        // Destroyed first, so that an answer still on its way finds no screen of a closed SDK.
        launcher.pause().stop().destroy();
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

    <T extends Fragment> T shown(Class<T> type) {
        return shown(activity.getSupportFragmentManager(), type);
    }

    /** The fragment of that type with a view, looked for also among the screens' child fragments. */
    static <T extends Fragment> T shown(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f) && f.getView() != null) return type.cast(f);
            T child = f.isAdded() ? shown(f.getChildFragmentManager(), type) : null;
            if (child != null) return child;
        }
        return null;
    }

    /** A tap a second after the last one (the SDK drops taps closer than half a second). */
    static void tap(View view) {
        ShadowPausedLooper main = Shadow.extract(Looper.getMainLooper());
        main.idleFor(Duration.ofSeconds(1));
        view.performClick();
    }

    static RecyclerView list(Fragment f, int id) {
        return f == null ? null : f.requireView().findViewById(id);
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

    /** A wrapper the core has destroyed tells it nothing when the core's next wrapper starts an order. */
    @Test
    public void aDestroyedWrapperIsSilentWhenTheNextOrderStarts() {
        new GasSdkWrapper(21L).cppDestroyed();
        int before = NativeCore.calls().size();
        new GasSdkWrapper(22L).startDialog(CONFIG, "st1");

        runUntil(() -> NativeCore.calls().contains("GasSdkWrapper.gasSdkShown(22)"));
        assertFalse(NativeCore.calls().subList(before, NativeCore.calls().size()).contains("GasSdkWrapper.gasSdkShown(0)"));
    }

    /** A help page one of whose images fails to load is shown, not the error panel. */
    @Test
    public void aHelpPageWithAFailedImageIsShown() {
        new GasSdkWrapper(13L).startDialog(CONFIG, "st1");
        runUntil(() -> shown(FuelColumnFragment.class) != null
                && list(shown(FuelColumnFragment.class), R.id.sdk_gas_column_list).getChildCount() == 2);
        tap(shown(FuelColumnFragment.class).requireView().findViewById(R.id.sdk_gas_fuel_column_content)
                .findViewById(R.id.sdk_gas_footer_help_text));
        runUntil(() -> shown(HelpFragment.class) != null);
        tap(shown(HelpFragment.class).requireView().findViewById(R.id.sdk_gas_about_service_title));
        runUntil(() -> shown(WebViewFragment.class) != null);

        // The WebView's part: the page loads, but its logo fails.
        View screen = shown(WebViewFragment.class).requireView();
        WebView web = screen.findViewById(R.id.sdk_gas_webview);
        String page = shadowOf(web).getLastLoadedUrl();
        WebViewClient client = shadowOf(web).getWebViewClient();
        client.onPageStarted(web, page, null);
        client.onReceivedError(web, subresource(page + "logo.png"), null);
        client.onPageFinished(web, page);
        assertTrue(web.isShown());
        assertFalse(screen.findViewById(R.id.sdk_gas_error_content).isShown());
    }

    /** A WebView's request for an image or script of the page. */
    static WebResourceRequest subresource(String url) {
        return new WebResourceRequest() {
            @Override public Uri getUrl() { return Uri.parse(url); }
            @Override public boolean isForMainFrame() { return false; }
            @Override public boolean isRedirect() { return false; }
            @Override public boolean hasGesture() { return false; }
            @Override public String getMethod() { return "GET"; }
            @Override public java.util.Map<String, String> getRequestHeaders() { return java.util.Collections.emptyMap(); }
        };
    }

    /**
     * The old-flow order up to its status sheet: pump 1, AI-95, the stored default amount (2000
     * roubles), rules and receipt e-mail, pre-pay check, the order created with SberPay (paid, if
     * the bank takes it, in the bank's web form, here a browser the test installs).
     */
    void orderFuel(boolean paid) throws Exception {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(server.baseUrl() + "pay/order-1"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "org.example.browser";
        browser.activityInfo.name = "org.example.browser.Browser";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(view, browser);

        new GasSdkWrapper(7L).startDialog(CONFIG, "st1");
        // The driver paid with SberPay last time, so the SDK keeps it as the chosen method.
        UserProfileRepo profile = GasSdkKoinAppHolder.INSTANCE.getKoinApp().getKoin()
                .get(JvmClassMappingKt.getKotlinClass(UserProfileRepo.class), null, null);
        profile.savePaymentVariant(new PaymentVariant.SberPay());

        runUntil(() -> shown(FuelColumnFragment.class) != null
                && list(shown(FuelColumnFragment.class), R.id.sdk_gas_column_list).getChildCount() == 2);
        tap(list(shown(FuelColumnFragment.class), R.id.sdk_gas_column_list).getChildAt(0));

        runUntil(() -> shown(FuelTypeFragment.class) != null
                && list(shown(FuelTypeFragment.class), R.id.sdk_gas_fuel_types).getChildCount() == 2);
        // Pump 1 sells no liquefied gas, so the gas warning is hidden with its container.
        assertFalse(shown(FuelTypeFragment.class).requireView().findViewById(R.id.sdk_gas_gas_description_text).isShown());
        tap(list(shown(FuelTypeFragment.class), R.id.sdk_gas_fuel_types).getChildAt(0));

        runUntil(() -> shown(FuelAmountFragment.class) != null
                && shown(FuelAmountFragment.class).requireView().findViewById(R.id.sdk_gas_pay_button).isEnabled());
        tap(shown(FuelAmountFragment.class).requireView().findViewById(R.id.sdk_gas_pay_button));

        runUntil(() -> shown(RulesFragment.class) != null);
        // The bank (test code) will take the payment of the order about to be created.
        if (paid) paidByTheBank.add("order-1");
        ((TextView) shown(RulesFragment.class).requireView().findViewById(R.id.sdk_gas_rules_email_input_field))
                .setText("driver@example.com");
        tap(shown(RulesFragment.class).requireView().findViewById(R.id.sdk_gas_rules_continue_button));

        runUntil(() -> server.order("order-1") != null && shown(OrderStatusFragment.class) != null);
        assertEquals(view.getData().toString(), server.order("order-1").getJSONObject("payment").optString("formUrl"));
    }

    /** Runs the main looper's clock past the status sheet's animations (the longest lasts 2 s). */
    static void idlePastTheAnimations() {
        ((ShadowPausedLooper) Shadow.extract(Looper.getMainLooper())).idleFor(Duration.ofSeconds(3));
    }

    /** Moves the order into payment and waits for the status sheet's paying screen. */
    void payingScreenShown() throws Exception {
        server.moveOn("order-1");
        runUntil(() -> shown(StatusFragmentPaying.class) != null);
    }

    /**
     * Orders fuel and fails the fuel API while the order is in payment, until the status sheet shows
     * the payment error screen; the API then answers again.
     */
    void paymentErrorScreenShown() throws Exception {
        orderFuel(true);
        payingScreenShown();
        idlePastTheAnimations();
        bankFails = true;
        server.setStageMillis(50);
        runUntil(() -> shown(StatusFragmentErrorPayment.class) != null);
        server.setStageMillis(60_000);
        bankFails = false;
    }

    /** The server moves the order on, stage by stage, until fuelling completes. */
    @Test
    public void driverOrdersFuelAndFollowsTheOrderToCompletion() throws Exception {
        orderFuel(true);
        assertTrue(server.requests().contains("GET /fuel/api/1.0/stations/st1/columns/c1/ping"));
        assertTrue(server.requests().contains("POST /fuel/api/1.0/orders/calculate"));
        assertEquals("ai95", server.order("order-1").getJSONObject("station").getJSONObject("fuel").getString("id"));
        payingScreenShown();
        // Paid and sent to the pump: the status sheet connects to it before the nozzle goes in.
        server.moveOn("order-1");
        runUntil(() -> shown(StatusFragmentColumnConnection.class) != null);
        server.moveOn("order-1");
        runUntil(() -> shown(StatusFragmentInsert.class) != null);
        server.moveOn("order-1");
        server.moveOn("order-1");

        runUntil(() -> shown(StatusFragmentFinal.class) != null);
        assertEquals("completed", server.order("order-1").getJSONObject("stage").getString("stage"));
        assertEquals(40.0, server.order("order-1").getJSONObject("fact").getDouble("litres"), 0.001);
        // The pump screens' animations, begun before the order completed, leave the final screen.
        idlePastTheAnimations();
        assertNotNull(shown(StatusFragmentFinal.class));
        assertEquals("The tank is full", ((TextView) shown(StatusFragmentFinal.class).requireView()
                .findViewById(R.id.sdk_gas_status_final_title)).getText().toString());
    }

    /**
     * The driver picks the pump before the profile has come: the pump sheet is gone when it comes,
     * yet the saved payment method (SberPay) is the order's, so pay leads on to the rules.
     */
    @Test
    public void aProfileComingAfterThePumpWasPickedKeepsTheSavedPaymentMethod() {
        server.holdProfile(true);
        new GasSdkWrapper(7L).startDialog(CONFIG, "st1");
        GasSdkKoinAppHolder.INSTANCE.getKoinApp().getKoin()
                .<UserProfileRepo>get(JvmClassMappingKt.getKotlinClass(UserProfileRepo.class), null, null)
                .savePaymentVariant(new PaymentVariant.SberPay());
        runUntil(() -> server.requests().contains("GET /fuel/api/1.0/profile") && shown(FuelColumnFragment.class) != null
                && list(shown(FuelColumnFragment.class), R.id.sdk_gas_column_list).getChildCount() == 2);
        tap(list(shown(FuelColumnFragment.class), R.id.sdk_gas_column_list).getChildAt(0));
        runUntil(() -> shown(FuelColumnFragment.class) == null && shown(FuelTypeFragment.class) != null
                && list(shown(FuelTypeFragment.class), R.id.sdk_gas_fuel_types).getChildCount() == 2);

        server.holdProfile(false);
        tap(list(shown(FuelTypeFragment.class), R.id.sdk_gas_fuel_types).getChildAt(0));
        runUntil(() -> shown(FuelAmountFragment.class) != null
                && shown(FuelAmountFragment.class).requireView().findViewById(R.id.sdk_gas_pay_button).isEnabled());
        tap(shown(FuelAmountFragment.class).requireView().findViewById(R.id.sdk_gas_pay_button));
        runUntil(() -> shown(RulesFragment.class) != null);
    }

    /**
     * No bank takes the payment: the order, each of whose stages lasts 50 ms here, fails as it
     * leaves payment, and its error screen stays.
     */
    @Test
    public void anUnpaidOrdersErrorScreenStays() throws Exception {
        server.setStageMillis(50);
        orderFuel(false);

        runUntil(() -> shown(StatusFragmentErrorCommon.class) != null);
        assertEquals("failed", server.order("order-1").getJSONObject("stage").optString("stage"));
        idlePastTheAnimations();
        assertNotNull(shown(StatusFragmentErrorCommon.class));
        assertNull(shown(StatusFragmentPaying.class));
    }

    /**
     * The fuel API fails while the order is in payment: the payment error screen's retry follows
     * the order again, and the order, paid meanwhile, goes on to the pump.
     */
    @Test
    public void retryOnThePaymentErrorScreenFollowsTheOrderOn() throws Exception {
        paymentErrorScreenShown();

        tap(shown(StatusFragmentErrorPayment.class).requireView().findViewById(R.id.sdk_gas_error_payment_retry));
        runUntil(() -> shown(StatusFragmentPaying.class) != null);
        server.moveOn("order-1");
        runUntil(() -> shown(StatusFragmentColumnConnection.class) != null);
        assertEquals("sending", server.order("order-1").getJSONObject("stage").getString("stage"));
        completeTheOrder();
    }

    /**
     * The fuel API fails while the order is in payment: the payment error screen's close button,
     * with the API answering again, cancels the order, the status sheet closes and the amount screen
     * opens again.
     */
    @Test
    public void closeOnThePaymentErrorScreenClosesTheSheet() throws Exception {
        paymentErrorScreenShown();

        tap(shown(StatusFragmentErrorPayment.class).requireView().findViewById(R.id.sdk_gas_error_payment_cancel));
        runUntil(() -> shown(OrderStatusFragment.class) == null && shown(FuelAmountFragment.class) != null);
        assertEquals("canceled", server.order("order-1").getJSONObject("stage").getString("stage"));
    }

    /** Taps the status screen's cancel button, then "Cancel" in the warning. */
    void cancelFromTheStatusSheet(int cancelButton) {
        runUntil(() -> shown(OrderStatusFragment.class).requireView().findViewById(cancelButton).isShown());
        tap(shown(OrderStatusFragment.class).requireView().findViewById(cancelButton));
        runUntil(() -> shown(CancelWarningDialogFragment.class) != null);
        tap(shown(CancelWarningDialogFragment.class).requireView().findViewById(R.id.sdk_gas_cancel_warning_cancel));
    }

    /**
     * Cancelled by the driver while paying: no fuel was dispensed, so the status sheet closes and
     * the amount screen opens again.
     */
    @Test
    public void driverCancelsWhilePayingAndIsBackOnTheAmountScreen() throws Exception {
        orderFuel(true);
        payingScreenShown();

        cancelFromTheStatusSheet(R.id.sdk_gas_status_paying_cancel);
        runUntil(() -> shown(OrderStatusFragment.class) == null && shown(FuelAmountFragment.class) != null);
        assertEquals("canceled", server.order("order-1").getJSONObject("stage").getString("stage"));
        assertTrue(server.requests().contains("POST /fuel/api/1.0/orders/order-1/cancel"));
    }

    /**
     * Cancelled by the driver a quarter into fuelling: the final screen tells of the fuel dispensed
     * by then (a quarter of the 40 litres ordered, and a little more for the time the cancel took),
     * less than ordered, and its price at 50 roubles a litre.
     */
    @Test
    public void driverCancelsWhileFuellingAndSeesTheFuelDispensed() throws Exception {
        orderFuel(true);
        payingScreenShown();
        moveOnTo("fueling");

        runUntil(() -> shown(StatusFragmentFuel.class) != null);
        server.moveOn("order-1", 15_000);
        cancelFromTheStatusSheet(R.id.sdk_gas_status_fuel_cancel);
        runUntil(() -> shown(StatusFragmentFinal.class) != null);
        assertEquals("canceled", server.order("order-1").getJSONObject("stage").getString("stage"));
        View screen = shown(StatusFragmentFinal.class).requireView();
        assertEquals("Fuelling finished",
                ((TextView) screen.findViewById(R.id.sdk_gas_status_final_title)).getText().toString());
        double litres = Double.parseDouble(
                ((TextView) screen.findViewById(R.id.sdk_gas_status_final_litres_sum)).getText().toString());
        assertTrue(litres + " litres", litres >= 10.0 && litres < 40.0);
        assertEquals(litres * 50, Double.parseDouble(
                ((TextView) screen.findViewById(R.id.sdk_gas_status_final_money_sum)).getText().toString()), 0.001);
    }

    /**
     * The driver confirms a cancel just as fuelling completes: the server refuses it, the SDK says
     * the order can't be cancelled, and the final screen stays.
     */
    @Test
    public void aCancelOnceTheOrderCompletedIsRefused() throws Exception {
        orderFuel(true);
        payingScreenShown();
        moveOnTo("fueling");
        runUntil(() -> shown(StatusFragmentFuel.class) != null);
        tap(shown(StatusFragmentFuel.class).requireView().findViewById(R.id.sdk_gas_status_fuel_cancel));
        runUntil(() -> shown(CancelWarningDialogFragment.class) != null);

        server.moveOn("order-1");
        runUntil(() -> shown(StatusFragmentFinal.class) != null);
        tap(shown(CancelWarningDialogFragment.class).requireView().findViewById(R.id.sdk_gas_cancel_warning_cancel));
        runUntil(() -> shown(CancelErrorDialogFragment.class) != null);
        assertEquals("completed", server.order("order-1").getJSONObject("stage").getString("stage"));
        idlePastTheAnimations();
        assertNotNull(shown(StatusFragmentFinal.class));
    }

    /**
     * A promo the server holds shows in the pump screen's banner with its image, loaded by Glide
     * from a local server while the assistant kit is not started (its API registry is empty); the
     * promos scrolled along, the row that showed its image, reused for a promo without one, shows
     * no image.
     */
    @Test
    public void thePromoBannerShowsAPromoWithItsImageBeforeTheAssistantStarts() throws Exception {
        ApiRegistry.INSTANCE.clear();
        Glide.tearDown();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB), "png", png);
        try (MockWebServer images = new MockWebServer()) {
            images.enqueue(new MockResponse().setHeader("Content-Type", "image/png")
                    .setBody(new Buffer().write(png.toByteArray())));
            server.addPromo("spring", "Spring", "Spring offer", "5% off AI-95 this week",
                    images.url("/spring.png").toString(), "https://promo.example/spring");
            for (int i = 1; i <= 7; i++) {
                server.addPromo("offer" + i, "Offer " + i, null, "Offer " + i, null, "https://promo.example/" + i);
            }
            new GasSdkWrapper(11L).startDialog(CONFIG, "st1");

            runUntil(() -> shown(FuelColumnFragment.class) != null && promo() != null
                    && ((ImageView) promo().findViewById(R.id.sdk_gas_promo_item_icon)).getDrawable() instanceof BitmapDrawable);
            assertEquals("5% off AI-95 this week",
                    ((TextView) promo().findViewById(R.id.sdk_gas_promo_item_text)).getText().toString());
            assertEquals("/spring.png", images.takeRequest().getPath());
            RecyclerView promos = (RecyclerView) promo().getParent();
            View springRow = promo();
            boolean reused = false;
            for (int step = 0; step < 8; step++) {
                promos.scrollBy(springRow.getWidth(), 0);
                shadowOf(Looper.getMainLooper()).idle();
                for (int i = 0; i < promos.getChildCount(); i++) {
                    View row = promos.getChildAt(i);
                    String text = ((TextView) row.findViewById(R.id.sdk_gas_promo_item_text)).getText().toString();
                    if (text.startsWith("Offer")) {
                        reused |= row == springRow;
                        assertNull(text, ((ImageView) row.findViewById(R.id.sdk_gas_promo_item_icon)).getDrawable());
                    }
                }
            }
            assertTrue("the spring promo's row was reused", reused);
        } finally {
            Glide.tearDown();
        }
    }

    /** The first promo of the pump screen's banner, or null. */
    View promo() {
        RecyclerView promos = shown(FuelColumnFragment.class).requireView()
                .findViewById(R.id.sdk_gas_fuel_column_content).findViewById(R.id.sdk_gas_footer_promos);
        return promos.isShown() ? promos.getChildAt(0) : null;
    }

    /** Picks pump 1 and AI-95 on the started SDK, up to the amount screen. */
    void pickPumpAndFuel() {
        runUntil(() -> shown(FuelColumnFragment.class) != null
                && list(shown(FuelColumnFragment.class), R.id.sdk_gas_column_list).getChildCount() == 2);
        tap(list(shown(FuelColumnFragment.class), R.id.sdk_gas_column_list).getChildAt(0));
        runUntil(() -> shown(FuelTypeFragment.class) != null
                && list(shown(FuelTypeFragment.class), R.id.sdk_gas_fuel_types).getChildCount() == 2);
        tap(list(shown(FuelTypeFragment.class), R.id.sdk_gas_fuel_types).getChildAt(0));
        runUntil(() -> shown(FuelAmountFragment.class) != null);
    }

    /**
     * The launcher recreated on the amount screen: the screen's view model lets go of the destroyed
     * amount fields, no longer watching their text and done keys.
     */
    @Test
    public void theAmountScreenRecreatedWithTheLauncherLetsGoOfItsOldFields() {
        new GasSdkWrapper(13L).startDialog(CONFIG, "st1");
        pickPumpAndFuel();
        EditText money = shown(FuelAmountFragment.class).requireView().findViewById(R.id.sdk_gas_money_input);
        EditText litres = shown(FuelAmountFragment.class).requireView().findViewById(R.id.sdk_gas_tank_input);

        launcher.recreate();
        activity = launcher.get();
        runUntil(() -> shown(FuelAmountFragment.class) != null);
        // Each field keeps only the emoji watcher it was built with.
        assertEquals(1, shadowOf(money).getWatchers().size());
        assertEquals(1, shadowOf(litres).getWatchers().size());
        assertNull(shadowOf(money).getOnEditorActionListener());
        assertNull(shadowOf(litres).getOnEditorActionListener());
    }

    String amountScreenText(int id) {
        return ((TextView) shown(FuelAmountFragment.class).requireView().findViewById(id)).getText().toString();
    }

    /**
     * The last order was a full tank of 45.125 litres, which the SDK keeps: the amount screen shows
     * it, the fraction in full.
     */
    @Test
    public void aFullTankOfThreeDecimalsShowsOnTheAmountScreen() {
        new GasSdkWrapper(5L).startDialog(CONFIG, "st1");
        GasSdkKoinAppHolder.INSTANCE.getKoinApp().getKoin()
                .<GasOrderAmountRepo>get(JvmClassMappingKt.getKotlinClass(GasOrderAmountRepo.class), null, null)
                .saveGasOrderRequest(new GasOrderRequest(GasOrderRequestType.LITRES, 45.125));
        pickPumpAndFuel();
        assertEquals("45", amountScreenText(R.id.sdk_gas_tank_input));
        assertEquals(".125", amountScreenText(R.id.sdk_gas_tank_cents));
        assertEquals(".25", amountScreenText(R.id.sdk_gas_money_cents));
    }

    /**
     * With the litres field in focus, the driver sets a full tank of 50 litres from its preset: the
     * amount screen shows those litres with the full tank chosen.
     */
    @Test
    public void aFullTankSetWithTheLitresFieldInFocusStaysChosen() {
        new GasSdkWrapper(5L).startDialog(CONFIG, "st1");
        pickPumpAndFuel();
        View screen = shown(FuelAmountFragment.class).requireView();
        screen.findViewById(R.id.sdk_gas_tank_input).requestFocus();
        RecyclerView tank = screen.findViewById(R.id.sdk_gas_suggestion_tank);
        tap(tank.getChildAt(0));
        runUntil(() -> shown(FullTankFragment.class) != null);
        ((TextView) shown(FullTankFragment.class).requireView().findViewById(R.id.sdk_gas_full_tank_input)).setText("50");
        runUntil(() -> shown(FullTankFragment.class).requireView().findViewById(R.id.sdk_gas_full_tank_save).isEnabled());
        tap(shown(FullTankFragment.class).requireView().findViewById(R.id.sdk_gas_full_tank_save));

        runUntil(() -> "50".equals(amountScreenText(R.id.sdk_gas_tank_input)));
        idlePastTheAnimations();
        assertEquals("2500", amountScreenText(R.id.sdk_gas_money_input));
        assertEquals(Integer.valueOf(0), ((FuelAmountSuggestionAdapter) tank.getAdapter()).getSelectedPresetPosition());
    }

    /**
     * The fuel's price rises from 50 to 55 before the driver pays; the driver declines the new
     * price, and the amount screen shows the litres the 2000 roubles buy now.
     */
    @Test
    public void aPriceRiseTheDriverDeclinesLeavesTheNewLitresOnTheAmountScreen() throws Exception {
        new GasSdkWrapper(7L).startDialog(CONFIG, "st1");
        GasSdkKoinAppHolder.INSTANCE.getKoinApp().getKoin()
                .<UserProfileRepo>get(JvmClassMappingKt.getKotlinClass(UserProfileRepo.class), null, null)
                .savePaymentVariant(new PaymentVariant.SberPay());
        pickPumpAndFuel();
        runUntil(() -> shown(FuelAmountFragment.class).requireView().findViewById(R.id.sdk_gas_pay_button).isEnabled());
        assertEquals("40", amountScreenText(R.id.sdk_gas_tank_input));
        server.setPrice("st1", "ai95", 55.0);
        tap(shown(FuelAmountFragment.class).requireView().findViewById(R.id.sdk_gas_pay_button));
        runUntil(() -> shown(RulesFragment.class) != null);
        ((TextView) shown(RulesFragment.class).requireView().findViewById(R.id.sdk_gas_rules_email_input_field))
                .setText("driver@example.com");
        tap(shown(RulesFragment.class).requireView().findViewById(R.id.sdk_gas_rules_continue_button));

        runUntil(() -> shown(OrderPriceChangedFragment.class) != null);
        tap(shown(OrderPriceChangedFragment.class).requireView().findViewById(R.id.sdk_gas_cancel_button));
        runUntil(() -> shown(OrderPriceChangedFragment.class) == null && shown(FuelAmountFragment.class) != null
                && "36".equals(amountScreenText(R.id.sdk_gas_tank_input)));
        assertNull(server.order("order-1"));
    }

    /** An unknown station answers 404: NotFoundException, shown as the station error screen. */
    @Test
    public void unknownStationShowsTheStationError() {
        new GasSdkWrapper(9L).startDialog(CONFIG, "nowhere");

        runUntil(() -> shown(FuelColumnFragment.class) != null
                && "The station is not available".contentEquals(((TextView) shown(FuelColumnFragment.class).requireView()
                .findViewById(R.id.sdk_gas_error_content).findViewById(R.id.sdk_gas_error_title)).getText()));
        assertTrue(server.requests().contains("GET /fuel/api/1.0/stations/nowhere"));
    }

    /** Moves the order on until the stand-in has it at that stage (or at most 5 stages on). */
    void moveOnTo(String stage) throws Exception {
        for (int i = 0; i < 5 && !stage.equals(server.order("order-1").getJSONObject("stage").getString("stage")); i++) {
            server.moveOn("order-1");
        }
    }

    /** Completes the order, so that no poll of it outlives the test (tearDown stops the stand-in). */
    void completeTheOrder() throws Exception {
        moveOnTo("completed");
        runUntil(() -> shown(StatusFragmentFinal.class) != null);
    }

    /** The litres shown over the status sheet's fuelling screen, or null while that screen is not shown. */
    String litresOverTheFuelScreen() {
        return shown(StatusFragmentFuel.class) == null ? null : ((TextView) shown(OrderStatusFragment.class).requireView()
                .findViewById(R.id.sdk_gas_order_status_content).findViewById(R.id.sdk_gas_amount_litres)).getText().toString();
    }

    /**
     * A back press during the pump animation ("Insert the nozzle...") asks to cancel; the
     * driver declines, and the animation still goes on to the fuelling screen with the litres ordered.
     */
    @Test
    public void aCancelDeclinedDuringThePumpAnimationIsFollowedByTheFuelScreen() throws Exception {
        orderFuel(true);
        payingScreenShown();
        moveOnTo("accepted");
        runUntil(() -> shown(StatusFragmentInsert.class) != null);

        shown(OrderStatusFragment.class).getDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        runUntil(() -> shown(CancelWarningDialogFragment.class) != null);
        tap(shown(CancelWarningDialogFragment.class).requireView().findViewById(R.id.sdk_gas_cancel_warning_continue));
        idlePastTheAnimations();
        assertEquals("40.0", litresOverTheFuelScreen());
        assertEquals("accepted", server.order("order-1").getJSONObject("stage").getString("stage"));
        completeTheOrder();
    }

    /** Fuelling reported within the pump animation's 2 s: the fuelling screen shows the litres ordered. */
    @Test
    public void fuellingReportedDuringThePumpAnimationShowsItsLitres() throws Exception {
        orderFuel(true);
        payingScreenShown();
        moveOnTo("accepted");
        runUntil(() -> shown(StatusFragmentInsert.class) != null);

        moveOnTo("fueling");
        runUntil(() -> "40.0".equals(litresOverTheFuelScreen()));
        completeTheOrder();
    }
}
