package ru.prirario.mobile.payment.sdk.threeds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.nimbusds.jose.JWEObject;
import com.nimbusds.jose.crypto.DirectDecrypter;
import com.nimbusds.jose.crypto.impl.ConcatKDF;
import com.nimbusds.jose.crypto.impl.ECDH;
import com.nimbusds.jose.util.Base64;
import com.nimbusds.jose.util.Base64URL;
import com.ults.listeners.ChallengeType;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowPausedLooper;

import java.io.IOException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.interfaces.ECPrivateKey;
import java.security.spec.ECGenParameterSpec;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.crypto.spec.SecretKeySpec;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import ru.prirario.mobile.payment.sdk.threeds.impl.Factory;
import ru.prirario.mobile.payment.sdk.threeds.impl.activity.ChallengeActivity;
import ru.prirario.mobile.payment.sdk.threeds.impl.network.AbstractNetworkRequest;
import ru.prirario.mobile.payment.sdk.threeds.spec.ChallengeParameters;
import ru.prirario.mobile.payment.sdk.threeds.spec.ChallengeStatusReceiver;
import ru.prirario.mobile.payment.sdk.threeds.spec.CompletionEvent;
import ru.prirario.mobile.payment.sdk.threeds.spec.ProtocolErrorEvent;
import ru.prirario.mobile.payment.sdk.threeds.spec.RuntimeErrorEvent;
import ru.prirario.mobile.payment.sdk.threeds.spec.SDKAlreadyInitializedException;
import ru.prirario.mobile.payment.sdk.threeds.spec.SDKNotInitializedException;
import ru.prirario.mobile.payment.sdk.threeds.spec.SDKRuntimeException;
import ru.prirario.mobile.payment.sdk.threeds.spec.ThreeDS2Service;
import ru.prirario.mobile.payment.sdk.threeds.spec.Transaction;
import ru.selranex.dgismobile.GrymMobileActivity;
import threeds.acs.LocalAcs;

/**
 * The 3-D Secure SDK from its own entry, as the card payment flow uses it: initialize, create a
 * transaction (device information encrypted to a directory-server key made here), and the
 * challenge against the local ACS stand-in on 127.0.0.1, driven through the certification
 * harness interface of the challenge screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ThreeDSTest {
    private static final String VERSION = "2.1.0";
    private static final String DS_ID = "A000000000";
    private static final String SDK_REFERENCE = "3DS_LOA_SDK_BPBT_020100_00231";

    private final Factory factory = new Factory();
    private final ThreeDS2Service service = factory.newThreeDS2Service();
    private final BlockingQueue<String> outcomes = new ArrayBlockingQueue<>(10);
    private LocalAcs acs;

    private final ChallengeStatusReceiver receiver = new ChallengeStatusReceiver() {
        @Override
        public void completed(CompletionEvent e) {
            outcomes.add("completed " + e.getTransactionStatus());
        }

        @Override
        public void cancelled() {
            outcomes.add("cancelled");
        }

        @Override
        public void timedout() {
            outcomes.add("timedout");
        }

        @Override
        public void protocolError(ProtocolErrorEvent e) {
            outcomes.add("protocolError " + e.getErrorMessage().getErrorCode());
        }

        @Override
        public void runtimeError(RuntimeErrorEvent e) {
            outcomes.add("runtimeError " + e.getErrorMessage());
        }
    };

    @After
    public void tearDown() {
        if (acs != null) {
            acs.close();
        }
        try {
            service.cleanup(RuntimeEnvironment.getApplication());
        } catch (SDKNotInitializedException ignored) {
        }
    }

    private Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * The SDK puts SpongyCastle first among the JCA providers; on the JVM (not on Android) its
     * PKCS12 key store then cannot open the JDK's CA store without a password, which OkHttp
     * loads. The JDK's own key store type reads that file.
     */
    @org.junit.BeforeClass
    public static void jvmTrustStore() {
        System.setProperty("javax.net.ssl.trustStoreType", "JKS");
    }

    private void initialize() {
        service.initialize(app(), factory.newConfigParameters(), "ru_RU", factory.newUiCustomization(app()));
    }

    private static KeyPair ecKeyPair() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
        generator.initialize(new ECGenParameterSpec("secp256r1"));
        return generator.generateKeyPair();
    }

    /** The directory server's part: decrypts the device data with its private key. */
    private static JsonObject decryptDeviceData(String jwe, KeyPair dsKeys) throws Exception {
        JWEObject object = JWEObject.parse(jwe);
        byte[] shared = ECDH.deriveSharedSecret(object.getHeader().getEphemeralPublicKey().toECKey().toECPublicKey(),
                (ECPrivateKey) dsKeys.getPrivate(), null).getEncoded();
        byte[] key = new ConcatKDF("SHA-256").deriveKey(new SecretKeySpec(shared, "AES"), 256,
                ConcatKDF.encodeStringData(null), ConcatKDF.encodeDataWithLength((Base64URL) null),
                ConcatKDF.encodeDataWithLength(Base64URL.encode(DS_ID)), ConcatKDF.encodeIntData(256),
                ConcatKDF.encodeNoData()).getEncoded();
        object.decrypt(new DirectDecrypter(key));
        return new Gson().fromJson(object.getPayload().toString(), JsonObject.class);
    }

    private Transaction createTransaction(String rootCertificate) throws Exception {
        String dsKey = Base64.encode(ecKeyPair().getPublic().getEncoded()).toString();
        return service.createTransaction(DS_ID, dsKey, VERSION, rootCertificate);
    }

    /** Starts a challenge on the launcher whose parameters name another ACS transaction than the CRes will. */
    private void challengeNamingAnotherAcsTransaction() throws Exception {
        Transaction transaction = createTransaction(acs.getRootCertificatePem());
        ChallengeParameters parameters = challengeParameters(transaction, new LocalAcs.Screen("01", "1234", null));
        parameters.setAcsTransactionID(UUID.randomUUID().toString());
        transaction.doChallenge(Robolectric.buildActivity(GrymMobileActivity.class).setup().get(), parameters, receiver, 5);
    }

    private ChallengeParameters challengeParameters(Transaction transaction, LocalAcs.Screen screen) throws Exception {
        ChallengeParameters parameters = factory.newChallengeParameters();
        parameters.set3DSServerTransactionID(UUID.randomUUID().toString());
        parameters.setAcsTransactionID(acs.getAcsTransID());
        parameters.setAcsRefNumber("local-acs");
        parameters.setAcsSignedContent(acs.startChallenge(
                transaction.getAuthenticationRequestParameters().getSDKEphemeralPublicKey(), screen));
        return parameters;
    }

    /** doChallenge from the running launcher; the challenge screen it starts is brought up. */
    private ChallengeActivity startChallenge(Transaction transaction, LocalAcs.Screen screen) throws Exception {
        Activity launcher = Robolectric.buildActivity(GrymMobileActivity.class).setup().get();
        acs.holdAnswers();
        transaction.doChallenge(launcher, challengeParameters(transaction, screen), receiver, 5);
        Intent started = shadowOf(launcher).getNextStartedActivity();
        ChallengeActivity activity = Robolectric.buildActivity(ChallengeActivity.class, started).setup().get();
        acs.releaseAnswers();
        return activity;
    }

    /** Runs the main looper until the screen of the given type shows, as messages arrive. */
    private void awaitScreen(ChallengeActivity activity, ChallengeType type) {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (activity.getSupportFragmentManager().getFragments().size() == 1
                    && activity.getChallengeType() == type) {
                return;
            }
            ((ShadowPausedLooper) Shadow.extract(Looper.getMainLooper())).poll(1_000);
        }
        fail("no " + type + " screen: " + outcomes);
    }

    private String awaitOutcome() throws InterruptedException {
        String outcome = outcomes.poll(20, TimeUnit.SECONDS);
        assertNotNull("no challenge outcome", outcome);
        return outcome;
    }

    @Test
    public void initializeAndCreateTransactionEncryptDeviceInformationToTheDirectoryServer() throws Exception {
        initialize();
        KeyPair dsKeys = ecKeyPair();
        Transaction transaction = service.createTransaction(DS_ID,
                Base64.encode(dsKeys.getPublic().getEncoded()).toString(), VERSION, "root");

        assertEquals(VERSION, transaction.getAuthenticationRequestParameters().getMessageVersion());
        assertEquals(SDK_REFERENCE, transaction.getAuthenticationRequestParameters().getSDKReferenceNumber());
        JsonObject deviceInfo = decryptDeviceData(transaction.getAuthenticationRequestParameters().getDeviceData(), dsKeys);
        assertEquals("1.1", deviceInfo.get("DV").getAsString());
        JsonObject data = deviceInfo.getAsJsonObject("DD");
        JsonObject unavailable = deviceInfo.getAsJsonObject("DPNA");
        assertEquals("Android", data.get("C001").getAsString());
        assertEquals(android.os.Build.BOARD, data.get("A042").getAsString());
        assertEquals(String.valueOf(android.os.Build.VERSION.SDK_INT), data.get("A063").getAsString());
        // Telephony needs permissions the app does not hold.
        assertEquals("RE03", unavailable.get("A001").getAsString());
        assertEquals(133 + 12, data.size() + unavailable.size());
        // The app is not signed with the configured certificate.
        assertTrue(deviceInfo.getAsJsonArray("SW").toString().contains("SW02"));
    }

    @Test
    public void serviceRulesInitializeOnceVersionAndKeys() {
        try {
            createTransaction("root");
            fail("created before initialize");
        } catch (Exception e) {
            assertTrue(e instanceof SDKNotInitializedException);
        }
        initialize();
        try {
            initialize();
            fail("initialized twice");
        } catch (SDKAlreadyInitializedException expected) {
        }
        try {
            createTransaction("root").close();
        } catch (Exception e) {
            fail(e.toString());
        }
        try {
            service.createTransaction(DS_ID, "MFkw", "2.2.0", "root");
            fail("unsupported version accepted");
        } catch (SDKRuntimeException expected) {
        }
        // An unknown key falls back to the directory server id; a known test id works.
        assertNotNull(service.createTransaction("F000000001", "not a key", VERSION, "root"));
        assertEquals(1, service.getWarnings().stream().filter(w -> "SW02".equals(w.getID())).count());
    }

    @Test
    public void textChallengeCompletesWithTheRightCode() throws Exception {
        initialize();
        acs = new LocalAcs(VERSION, SDK_REFERENCE);
        Transaction transaction = createTransaction(acs.getRootCertificatePem());
        ChallengeActivity activity = startChallenge(transaction, new LocalAcs.Screen("01", "1234", null));

        awaitScreen(activity, ChallengeType.SINGLE_TEXT_INPUT);
        TextView header = activity.findViewById(ru.selranex.dgismobile.gassdk.business.R.id.activity_text_challenge_challengeInfoHeader);
        assertEquals("Purchase confirmation", header.getText().toString());
        activity.typeTextChallengeValue("1234");
        activity.clickSubmitButton();

        assertEquals("completed Y", awaitOutcome());
        List<JsonObject> requests = acs.getChallengeRequests();
        assertEquals("000", requests.get(0).get("sdkCounterStoA").getAsString());
        assertEquals("001", requests.get(1).get("sdkCounterStoA").getAsString());
        assertEquals("1234", requests.get(1).get("challengeDataEntry").getAsString());
        transaction.close();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void everyScreenTypeShowsAndSubmitsItsAnswer() throws Exception {
        initialize();
        Map<String, String> options = new LinkedHashMap<>();
        options.put("sms", "By SMS");
        options.put("mail", "By e-mail");
        Object[][] cases = {
                {"02", "mail", ChallengeType.SINGLE_SELECT},
                {"03", "sms,mail", ChallengeType.MULTI_SELECT},
                {"04", null, ChallengeType.OUT_OF_BAND},
                {"05", "challenge=1234&submit=verify", ChallengeType.HTML_UI},
        };
        for (Object[] c : cases) {
            acs = new LocalAcs(VERSION, SDK_REFERENCE);
            Transaction transaction = createTransaction(acs.getRootCertificatePem());
            ChallengeActivity activity = startChallenge(transaction,
                    new LocalAcs.Screen((String) c[0], (String) c[1], options));
            awaitScreen(activity, (ChallengeType) c[2]);
            switch ((String) c[0]) {
                case "02":
                    activity.selectObject(1);
                    activity.clickSubmitButton();
                    break;
                case "03":
                    for (Object box : activity.getCheckboxesOrdered()) {
                        ((android.widget.CheckBox) box).setChecked(true);
                    }
                    activity.clickSubmitButton();
                    break;
                case "04":
                    activity.clickSubmitButton();
                    break;
                default:
                    assertNotNull(activity.getWebView());
                    ((ru.prirario.mobile.payment.sdk.threeds.impl.widget.SDKWebView.IChallengeCodeInput)
                            activity.getSupportFragmentManager().getFragments().get(0))
                            .challengeCodeEntered("challenge=1234&submit=verify");
                    break;
            }
            assertEquals(c[0] + " screen", "completed Y", awaitOutcome());
            transaction.close();
            acs.close();
        }
        acs = null;
    }

    @Test
    public void cancelEndsTheChallengeUnsuccessfully() throws Exception {
        initialize();
        acs = new LocalAcs(VERSION, SDK_REFERENCE);
        Transaction transaction = createTransaction(acs.getRootCertificatePem());
        ChallengeActivity activity = startChallenge(transaction, new LocalAcs.Screen("01", "1234", null));
        awaitScreen(activity, ChallengeType.SINGLE_TEXT_INPUT);

        activity.clickCancelButton();

        assertEquals("completed N", awaitOutcome());
        assertEquals("01", acs.getChallengeRequests().get(1).get("challengeCancel").getAsString());
    }

    @Test
    public void screenSentAgainWhileTheUserIsAwayShowsOnReturn() throws Exception {
        initialize();
        acs = new LocalAcs(VERSION, SDK_REFERENCE);
        Transaction transaction = createTransaction(acs.getRootCertificatePem());
        Activity launcher = Robolectric.buildActivity(GrymMobileActivity.class).setup().get();
        acs.holdAnswers();
        transaction.doChallenge(launcher, challengeParameters(transaction, new LocalAcs.Screen("01", "1234", null)),
                receiver, 5);
        ActivityController<ChallengeActivity> controller = Robolectric.buildActivity(ChallengeActivity.class,
                shadowOf(launcher).getNextStartedActivity()).setup();
        ChallengeActivity activity = controller.get();
        acs.releaseAnswers();
        awaitScreen(activity, ChallengeType.SINGLE_TEXT_INPUT);
        Fragment first = activity.getSupportFragmentManager().getFragments().get(0);

        // The user asks for the code again and leaves for the messages app before the new screen comes.
        acs.holdAnswers();
        activity.onClickResendButton("");
        controller.pause().saveInstanceState(new Bundle()).stop();
        acs.releaseAnswers();
        for (int i = 0; i < 20 && activity.getSupportFragmentManager().getFragments().get(0) == first; i++) {
            ((ShadowPausedLooper) Shadow.extract(Looper.getMainLooper())).poll(1_000);
            shadowOf(Looper.getMainLooper()).idle();
        }
        controller.start().resume();

        assertTrue(first != activity.getSupportFragmentManager().getFragments().get(0));
        awaitScreen(activity, ChallengeType.SINGLE_TEXT_INPUT);
        activity.typeTextChallengeValue("1234");
        activity.clickSubmitButton();
        assertEquals("completed Y", awaitOutcome());
        assertEquals("Y", acs.getChallengeRequests().get(1).get("resendChallenge").getAsString());
        transaction.close();
    }

    @Test
    public void responseForAnotherTransactionIsAProtocolError() throws Exception {
        initialize();
        acs = new LocalAcs(VERSION, SDK_REFERENCE);
        challengeNamingAnotherAcsTransaction();

        // The CRes names the ACS's own transaction: "Transaction ID Not Recognised".
        assertEquals("protocolError 301", awaitOutcome());
    }

    /** The error message about a wrong CRes can't reach the ACS: the challenge still ends with the one protocol error. */
    @Test
    public void errorMessageThatCannotBeSentEndsWithOneOutcome() throws Exception {
        initialize();
        acs = new LocalAcs(VERSION, SDK_REFERENCE);
        java.lang.reflect.Field client = AbstractNetworkRequest.class.getDeclaredField("client");
        client.setAccessible(true);
        Object original = client.get(null);
        // The network drops as the error message goes out; the client is idle once its failure is handled.
        CountDownLatch failed = new CountDownLatch(1);
        CountDownLatch handled = new CountDownLatch(1);
        Dispatcher dispatcher = new Dispatcher();
        dispatcher.setIdleCallback(() -> { if (failed.getCount() == 0) handled.countDown(); });
        client.set(null, new OkHttpClient.Builder().dispatcher(dispatcher).addInterceptor(chain -> {
            if (chain.request().body() != null && "json".equals(chain.request().body().contentType().subtype())) {
                failed.countDown();
                throw new IOException("network is down");
            }
            return chain.proceed(chain.request());
        }).build());
        try {
            challengeNamingAnotherAcsTransaction();

            assertEquals("protocolError 301", awaitOutcome());
            assertTrue(handled.await(20, TimeUnit.SECONDS));
            assertNull(outcomes.poll());
        } finally {
            client.set(null, original);
        }
    }

    @Test
    public void signedContentNotFromTheRootIsRefused() throws Exception {
        initialize();
        acs = new LocalAcs(VERSION, SDK_REFERENCE);
        LocalAcs other = new LocalAcs(VERSION, SDK_REFERENCE);
        try {
            Transaction transaction = createTransaction(other.getRootCertificatePem());
            Activity launcher = Robolectric.buildActivity(GrymMobileActivity.class).setup().get();
            transaction.doChallenge(launcher, challengeParameters(transaction,
                    new LocalAcs.Screen("01", "1234", null)), receiver, 5);
            assertEquals("runtimeError Certificate chaining is not valid", awaitOutcome());
            assertNull(shadowOf(launcher).getNextStartedActivity());
            assertTrue(acs.getChallengeRequests().isEmpty());
        } finally {
            other.close();
        }
    }

    @Test
    public void progressViewShowsOverTheActivity() throws Exception {
        initialize();
        Transaction transaction = createTransaction("root");
        Activity launcher = Robolectric.buildActivity(GrymMobileActivity.class).setup().get();
        android.app.ProgressDialog progress = transaction.getProgressView(launcher);
        progress.show();
        assertTrue(progress.isShowing());
        progress.dismiss();
        transaction.close();
    }
}
