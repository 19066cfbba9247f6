/*
 * Stand-in for a 3-D Secure Access Control Server (ACS), the card issuer's server that runs the
 * challenge. It listens on 127.0.0.1 only, with keys made when it starts: a root certificate and
 * a signing certificate for the ACS signed content, and an ephemeral EC key for the challenge's
 * shared secret. It answers each encrypted CReq with an encrypted CRes by the protocol's rules:
 * counters echoed, ids checked, the configured screen for the first request, a final CRes
 * ("Y"/"N") for the answer, cancel or OOB continue. Error messages the SDK posts (plain JSON) are
 * kept for inspection.
 */
package threeds.acs;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.nimbusds.jose.EncryptionMethod;
import com.nimbusds.jose.JWEAlgorithm;
import com.nimbusds.jose.JWEHeader;
import com.nimbusds.jose.JWEObject;
import com.nimbusds.jose.JWSAlgorithm;
import com.nimbusds.jose.JWSHeader;
import com.nimbusds.jose.JWSObject;
import com.nimbusds.jose.Payload;
import com.nimbusds.jose.crypto.DirectDecrypter;
import com.nimbusds.jose.crypto.DirectEncrypter;
import com.nimbusds.jose.crypto.RSASSASigner;
import com.nimbusds.jose.crypto.impl.ConcatKDF;
import com.nimbusds.jose.crypto.impl.ECDH;
import com.nimbusds.jose.jwk.Curve;
import com.nimbusds.jose.jwk.ECKey;
import com.nimbusds.jose.util.Base64;
import com.nimbusds.jose.util.Base64URL;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.spongycastle.asn1.x500.X500Name;
import org.spongycastle.cert.jcajce.JcaX509CertificateConverter;
import org.spongycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.spongycastle.operator.jcajce.JcaContentSignerBuilder;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;
import java.security.interfaces.ECPrivateKey;
import java.security.interfaces.ECPublicKey;
import java.security.spec.ECGenParameterSpec;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class LocalAcs implements Closeable {

    /** The screen the first CRes asks for, and the answer that completes it. */
    public static final class Screen {
        final String uiType;
        final String answer;
        final Map<String, String> selectInfo;

        public Screen(String uiType, String answer, Map<String, String> selectInfo) {
            this.uiType = uiType;
            this.answer = answer;
            this.selectInfo = selectInfo;
        }
    }

    private final Gson gson = new Gson();
    private final HttpServer server;
    private final String messageVersion;
    private final String partyVInfo;
    private final X509Certificate rootCertificate;
    private final X509Certificate signingCertificate;
    private final PrivateKey signingKey;
    private final KeyPair ephemeralKeyPair;
    private final List<String> errorMessages = Collections.synchronizedList(new ArrayList<String>());
    private final List<JsonObject> challengeRequests = Collections.synchronizedList(new ArrayList<JsonObject>());
    private final String acsTransID = UUID.randomUUID().toString();
    private volatile CountDownLatch answerGate = new CountDownLatch(0);
    private byte[] secret;
    private Screen screen;
    private int expectedCounter;

    /**
     * @param messageVersion protocol version the CRes messages carry.
     * @param partyVInfo     the SDK reference number both sides feed to the key derivation.
     */
    public LocalAcs(String messageVersion, String partyVInfo) throws Exception {
        this.messageVersion = messageVersion;
        this.partyVInfo = partyVInfo;
        KeyPairGenerator rsa = KeyPairGenerator.getInstance("RSA");
        rsa.initialize(2048);
        KeyPair rootKeys = rsa.generateKeyPair();
        KeyPair signingKeys = rsa.generateKeyPair();
        rootCertificate = certificate("CN=Local ACS Root", rootKeys, "CN=Local ACS Root", rootKeys.getPrivate());
        signingCertificate = certificate("CN=Local ACS", signingKeys, "CN=Local ACS Root", rootKeys.getPrivate());
        signingKey = signingKeys.getPrivate();
        KeyPairGenerator ec = KeyPairGenerator.getInstance("EC");
        ec.initialize(new ECGenParameterSpec("secp256r1"));
        ephemeralKeyPair = ec.generateKeyPair();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/challenge", this::handle);
        server.start();
    }

    private static X509Certificate certificate(String subject, KeyPair keys, String issuer, PrivateKey issuerKey) throws Exception {
        long now = System.currentTimeMillis();
        JcaX509v3CertificateBuilder builder = new JcaX509v3CertificateBuilder(new X500Name(issuer),
                BigInteger.valueOf(now), new Date(now - 86_400_000L), new Date(now + 86_400_000L),
                new X500Name(subject), keys.getPublic());
        return new JcaX509CertificateConverter()
                .getCertificate(builder.build(new JcaContentSignerBuilder("SHA256withRSA").build(issuerKey)));
    }

    public String getAcsUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/challenge";
    }

    public String getAcsTransID() {
        return acsTransID;
    }

    /** The root certificate, as PEM text, that the ACS signed content chains to. */
    public String getRootCertificatePem() throws Exception {
        return "-----BEGIN CERTIFICATE-----\n" + Base64.encode(rootCertificate.getEncoded())
                + "\n-----END CERTIFICATE-----";
    }

    /**
     * Sets up the challenge for the SDK whose ephemeral key (JWK text of the AReq) is given, and
     * returns the ACS signed content (JWS, RS256, x5c = signing certificate) of the ARes.
     */
    public synchronized String startChallenge(String sdkEphemeralPublicKey, Screen screen) throws Exception {
        this.screen = screen;
        this.expectedCounter = 0;
        ECKey sdkKey = ECKey.parse(sdkEphemeralPublicKey);
        byte[] shared = ECDH.deriveSharedSecret(sdkKey.toECPublicKey(),
                (ECPrivateKey) ephemeralKeyPair.getPrivate(), null).getEncoded();
        secret = new ConcatKDF("SHA-256").deriveKey(
                new javax.crypto.spec.SecretKeySpec(shared, "AES"), 256,
                ConcatKDF.encodeStringData(null),
                ConcatKDF.encodeDataWithLength((Base64URL) null),
                ConcatKDF.encodeDataWithLength(Base64URL.encode(partyVInfo)),
                ConcatKDF.encodeIntData(256),
                ConcatKDF.encodeNoData()).getEncoded();
        JsonObject content = new JsonObject();
        content.addProperty("acsURL", getAcsUrl());
        content.add("acsEphemPubKey", gson.toJsonTree(gson.fromJson(
                new ECKey.Builder(Curve.P_256, (ECPublicKey) ephemeralKeyPair.getPublic()).build().toJSONString(),
                Map.class)));
        content.add("sdkEphemPubKey", gson.toJsonTree(gson.fromJson(sdkEphemeralPublicKey, Map.class)));
        JWSObject jws = new JWSObject(new JWSHeader.Builder(JWSAlgorithm.RS256)
                .x509CertChain(Collections.singletonList(Base64.encode(signingCertificate.getEncoded())))
                .build(), new Payload(content.toString()));
        jws.sign(new RSASSASigner(signingKey));
        return jws.serialize();
    }

    /** Holds the answers to CReqs (as a slow network would) until releaseAnswers. */
    public void holdAnswers() {
        answerGate = new CountDownLatch(1);
    }

    public void releaseAnswers() {
        answerGate.countDown();
    }

    /** The decrypted CReq messages received, in order. */
    public List<JsonObject> getChallengeRequests() {
        return new ArrayList<>(challengeRequests);
    }

    /** The error messages (Erro, JSON text) the SDK posted. */
    public List<String> getErrorMessages() {
        return new ArrayList<>(errorMessages);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String body = read(exchange.getRequestBody());
        String contentType = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        byte[] answer;
        if (contentType.startsWith("application/json")) {
            errorMessages.add(body);
            answer = new byte[0];
        } else {
            try {
                answerGate.await(30, TimeUnit.SECONDS);
                answer = answer(body).getBytes(StandardCharsets.UTF_8);
            } catch (Exception e) {
                exchange.sendResponseHeaders(400, -1);
                exchange.close();
                return;
            }
        }
        exchange.getResponseHeaders().set("Content-Type", "application/jose; charset=utf-8");
        exchange.sendResponseHeaders(200, answer.length == 0 ? -1 : answer.length);
        if (answer.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        }
        exchange.close();
    }

    private synchronized String answer(String jwe) throws Exception {
        JWEObject request = JWEObject.parse(jwe);
        request.decrypt(new DirectDecrypter(secret));
        JsonObject cReq = gson.fromJson(request.getPayload().toString(), JsonObject.class);
        challengeRequests.add(cReq);

        JsonObject cRes = new JsonObject();
        cRes.addProperty("messageType", "CRes");
        cRes.addProperty("messageVersion", messageVersion);
        cRes.addProperty("threeDSServerTransID", string(cReq, "threeDSServerTransID"));
        cRes.addProperty("acsTransID", acsTransID);
        cRes.addProperty("sdkTransID", string(cReq, "sdkTransID"));
        // The counter of the CReq is echoed; a CReq out of sequence ends the challenge unsuccessfully.
        String counter = string(cReq, "sdkCounterStoA");
        cRes.addProperty("acsCounterAtoS", counter);
        boolean inSequence = counter != null && Integer.parseInt(counter) == expectedCounter
                && acsTransID.equals(string(cReq, "acsTransID"));
        expectedCounter++;

        if (!inSequence) {
            finalResponse(cRes, "N");
        } else if ("01".equals(string(cReq, "challengeCancel"))) {
            finalResponse(cRes, "N");
        } else if (cReq.has("oobContinue") && cReq.get("oobContinue").getAsBoolean()) {
            finalResponse(cRes, "Y");
        } else if (string(cReq, "challengeDataEntry") != null && !"Y".equals(string(cReq, "resendChallenge"))) {
            finalResponse(cRes, screen.answer.equals(string(cReq, "challengeDataEntry")) ? "Y" : "N");
        } else if (string(cReq, "challengeHTMLDataEntry") != null) {
            finalResponse(cRes, screen.answer.equals(string(cReq, "challengeHTMLDataEntry")) ? "Y" : "N");
        } else {
            stepResponse(cRes);
        }
        JWEObject response = new JWEObject(new JWEHeader.Builder(JWEAlgorithm.DIR, EncryptionMethod.A128CBC_HS256)
                .keyID(acsTransID).build(), new Payload(cRes.toString()));
        response.encrypt(new DirectEncrypter(secret));
        return response.serialize();
    }

    private static void finalResponse(JsonObject cRes, String transStatus) {
        cRes.addProperty("challengeCompletionInd", "Y");
        cRes.addProperty("transStatus", transStatus);
    }

    private void stepResponse(JsonObject cRes) {
        cRes.addProperty("challengeCompletionInd", "N");
        cRes.addProperty("acsUiType", screen.uiType);
        cRes.addProperty("challengeInfoHeader", "Purchase confirmation");
        cRes.addProperty("challengeInfoText", "Confirm the purchase of 100.00 RUB");
        switch (screen.uiType) {
            case "04":
                cRes.addProperty("oobContinueLabel", "Continue");
                cRes.addProperty("challengeAddInfo", "Confirm in the bank's app");
                break;
            case "05":
                String html = "<html><body><form action=\"https://emv3ds/challenge\">"
                        + "<input name=\"challenge\"/><input type=\"submit\" name=\"submit\" value=\"verify\"/>"
                        + "</form></body></html>";
                cRes.addProperty("acsHTML", java.util.Base64.getUrlEncoder()
                        .encodeToString(html.getBytes(StandardCharsets.UTF_8)));
                break;
            default:
                cRes.addProperty("challengeInfoLabel", "Code");
                cRes.addProperty("submitAuthenticationLabel", "Submit");
                if ("01".equals(screen.uiType)) {
                    cRes.addProperty("resendInformationLabel", "Send again");
                } else {
                    cRes.add("challengeSelectInfo", gson.toJsonTree(screen.selectInfo));
                }
                break;
        }
    }

    private static String string(JsonObject object, String name) {
        return object.has(name) && !object.get(name).isJsonNull() ? object.get(name).getAsString() : null;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
