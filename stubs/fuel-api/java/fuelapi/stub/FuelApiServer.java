/*
 * Stand-in for the fuel ordering API server that the fuel SDK (ru.selranex.dgismobile.gassdk)
 * talks to under fuel/api/1.0/: stations and their pumps, price calculation, orders that move
 * through their stages in time (each stage lasts a set time, short in tests; a test may also move
 * an order on itself, by a stage or by a time), the fuel dispensed growing with the time fuelling
 * has run, the long poll that answers once the order has moved past the stage the app saw last,
 * cancel while the order can be cancelled (keeping the fuel dispensed by then), and the user's
 * profile with saved cards, card bindings and promos. Under payment/ it also stands for the bank's
 * payment gateway of the DEV environment (se/keys.do, rest/processform.do,
 * rest/finish3dsVer2PaymentAnonymous.do): it publishes an RSA key,
 * reads the card cryptogram with it, and runs 3-D Secure v2 with the ACS it is given. Its web form
 * (payment/bind/{id}) binds a card the way a browser reaches it: the card form, then the issuer's
 * 3-D Secure page asking for the one-time code, then a redirect to the app's return or fail URL. It listens on
 * the loopback address only, on a free port; the SDK reaches it through its DEV environment base URL
 * (SdkBuildConfigProviderImpl.baseUrlDev = baseUrl()).
 */
package fuelapi.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FuelApiServer {
    private static final String PREFIX = "/fuel/api/1.0/";
    /** The path of the DEV bank gateway URL (NetworkConfigProviderImpl). */
    private static final String GATEWAY = "/payment/";
    /** Stages an order passes through in time, from its creation on; failed and canceled end it too. */
    private static final String[] STAGES = {"new", "payment", "sending", "accepted", "fueling", "completed"};
    /** How long a poll waits for the order to move on before it answers the order as it is. */
    private static final long POLL_WAIT_MILLIS = 20_000;
    /** The one-time code the issuer's 3-D Secure page of the web form accepts. */
    public static final String BINDING_CODE = "1234";

    private final Map<String, JSONObject> stations = new LinkedHashMap<>();
    private final Map<String, Boolean> columnsOnline = new LinkedHashMap<>();
    private final Map<String, JSONObject> orders = new LinkedHashMap<>();
    /** Order id -> when it entered its stage (System.currentTimeMillis()). */
    private final Map<String, Long> stageSince = new LinkedHashMap<>();
    /** Order id -> the fuel ordered, which the order's fact reaches as fuelling completes. */
    private final Map<String, JSONObject> ordered = new LinkedHashMap<>();
    private final List<JSONObject> promos = new ArrayList<>();
    /** How long an order stays in each stage, in milliseconds. */
    private long stageMillis = 5_000;
    private boolean stopped;
    /** While set, the profile is answered only once it is cleared, as over a slow network. */
    private boolean profileHeld;
    private final List<JSONObject> cards = new ArrayList<>();
    private final List<String> paymentTypes = new ArrayList<>();
    private final List<String> requests = new ArrayList<>();
    private final AtomicInteger nextOrder = new AtomicInteger(1);
    private final Map<String, JSONObject> bindings = new LinkedHashMap<>();
    /** 3DS server transaction id -> binding id, for the gateway's 3-D Secure v2 runs. */
    private final Map<String, String> transactions = new LinkedHashMap<>();
    private final java.security.KeyPair bankKeys = keyPair("RSA", null);
    private final java.security.KeyPair directoryKeys = keyPair("EC", new java.security.spec.ECGenParameterSpec("secp256r1"));
    private threeds.acs.LocalAcs acs;
    private threeds.acs.LocalAcs.Screen acsScreen;
    private HttpServer server;

    /** Adds a station with one fuel per entry of {id, name, shortName, price} and its pumps. */
    public synchronized FuelApiServer addStation(String id, String name, String address, String[][] fuels,
                                                 String[][] columns) {
        try {
            JSONArray fuelArray = new JSONArray();
            for (String[] f : fuels) {
                fuelArray.put(new JSONObject().put("id", f[0]).put("name", f[1]).put("shortName", f[2])
                        .put("price", price(Double.parseDouble(f[3]))));
            }
            JSONArray columnArray = new JSONArray();
            for (String[] c : columns) {
                JSONArray ids = new JSONArray();
                for (int i = 2; i < c.length; i++) ids.put(c[i]);
                columnArray.put(new JSONObject().put("id", c[0]).put("name", c[1]).put("fuels", ids)
                        .put("flags", new JSONObject()));
                columnsOnline.put(id + "/" + c[0], true);
            }
            JSONObject firm = new JSONObject().put("name", name)
                    .put("point", new JSONObject().put("lat", 55.75).put("lon", 37.62))
                    .put("address", new JSONObject().put("name", address));
            stations.put(id, new JSONObject().put("id", id).put("isOnline", true).put("fuels", fuelArray)
                    .put("columns", columnArray).put("firm", firm));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return this;
    }

    public synchronized void setColumnOnline(String stationId, String columnId, boolean online) {
        columnsOnline.put(stationId + "/" + columnId, online);
    }

    /** Changes a fuel's price, as a station does between the amount screen and payment. */
    public synchronized void setPrice(String stationId, String fuelId, double value) throws JSONException {
        JSONArray fuels = stations.get(stationId).getJSONArray("fuels");
        for (int i = 0; i < fuels.length(); i++) {
            if (fuels.getJSONObject(i).getString("id").equals(fuelId)) {
                fuels.getJSONObject(i).put("price", price(value));
            }
        }
    }

    public synchronized FuelApiServer addCard(String id, String maskedNumber) throws JSONException {
        cards.add(new JSONObject().put("id", id).put("type", cardType(maskedNumber)).put("maskedNumber", maskedNumber)
                .put("expireAt", new JSONObject().put("month", 12).put("year", 30))
                .put("subtitle", JSONObject.NULL).put("discount", JSONObject.NULL));
        return this;
    }

    /** A promo of the profile: {id, name, title, subtitle, image URL, landing URL}. */
    public synchronized FuelApiServer addPromo(String id, String name, String title, String subtitle, String image,
                                               String url) throws JSONException {
        promos.add(new JSONObject().put("id", id).put("name", name).put("title", title).put("subtitle", subtitle)
                .put("image", image).put("url", url));
        return this;
    }

    /** How long an order stays in each stage before it moves on, in milliseconds (short in tests). */
    public synchronized FuelApiServer setStageMillis(long millis) {
        stageMillis = millis;
        notifyAll();
        return this;
    }

    /** Holds the profile's answers back while held; clearing it sends them. */
    public synchronized FuelApiServer holdProfile(boolean held) {
        profileHeld = held;
        notifyAll();
        return this;
    }

    /** Moves an order one stage on now, as its stage time running out would. */
    public synchronized void moveOn(String orderId) throws JSONException {
        advance(orders.get(orderId));
        stageSince.put(orderId, System.currentTimeMillis());
        notifyAll();
    }

    /** Moves an order's time on by millis now, as that time passing would: fuel dispensed, stages ended. */
    public synchronized void moveOn(String orderId, long millis) throws JSONException {
        stageSince.put(orderId, stageSince.get(orderId) - millis);
        catchUp(orders.get(orderId));
        notifyAll();
    }

    /** The card issuer's ACS that the gateway's 3-D Secure v2 challenges run with. */
    public synchronized FuelApiServer setAcs(threeds.acs.LocalAcs acs, threeds.acs.LocalAcs.Screen screen) {
        this.acs = acs;
        this.acsScreen = screen;
        return this;
    }

    public synchronized FuelApiServer setPaymentTypes(String... types) {
        paymentTypes.clear();
        for (String t : types) paymentTypes.add(t);
        return this;
    }

    /** "METHOD path" of every request received, oldest first. */
    public synchronized List<String> requests() {
        return new ArrayList<>(requests);
    }

    public synchronized JSONObject order(String id) {
        try {
            if (orders.containsKey(id)) catchUp(orders.get(id));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return orders.get(id);
    }

    public synchronized List<JSONObject> cards() {
        return new ArrayList<>(cards);
    }

    public FuelApiServer start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        // Long polls wait on their own threads, so other requests are answered meanwhile.
        server.setExecutor(java.util.concurrent.Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "fuel-api");
            thread.setDaemon(true);
            return thread;
        }));
        server.start();
        return this;
    }

    /** The address to set as the SDK's DEV base URL, ending in a slash. */
    public String baseUrl() {
        return "http://localhost:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        synchronized (this) {
            stopped = true;
            notifyAll();
        }
        if (server != null) server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getQuery();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        int code = 200;
        String answer;
        try {
            synchronized (this) {
                requests.add(method + " " + path + (query != null ? "?" + query : ""));
                for (JSONObject order : orders.values()) catchUp(order);
                answer = path.startsWith(GATEWAY) ? gateway(method, path.substring(GATEWAY.length()), body)
                        : route(method, path.startsWith(PREFIX) ? path.substring(PREFIX.length()) : "", query, body);
            }
            if (answer == null) {
                code = 404;
                answer = "{\"error\":\"not found\"}";
            } else if (answer.startsWith("refused:")) {
                code = 409;
                answer = answer.substring("refused:".length());
            }
        } catch (JSONException | RuntimeException e) {
            code = 400;
            answer = "{\"error\":\"" + e.getClass().getSimpleName() + "\"}";
        }
        if (answer.startsWith("redirect:")) {
            exchange.getResponseHeaders().add("Location", answer.substring("redirect:".length()));
            code = 302;
            answer = "";
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", answer.startsWith("<") ? "text/html" : "application/json");
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The answer's JSON, or null for an unknown object (404). */
    private String route(String method, String path, String query, String body) throws JSONException {
        String[] p = path.split("/");
        if (p.length == 2 && p[0].equals("stations") && method.equals("GET")) {
            JSONObject station = stations.get(p[1]);
            return station == null ? null : new JSONObject().put("station", station).toString();
        }
        if (p.length == 5 && p[0].equals("stations") && p[2].equals("columns") && p[4].equals("ping")) {
            Boolean online = columnsOnline.get(p[1] + "/" + p[3]);
            return online == null ? null : new JSONObject().put("isOnline", online).toString();
        }
        if (path.equals("orders/calculate") && method.equals("POST")) {
            JSONObject request = new JSONObject(body);
            return calculate(request).toString();
        }
        if (path.equals("orders") && method.equals("POST")) {
            return createOrder(new JSONObject(body));
        }
        if (path.equals("orders/active") && method.equals("GET")) {
            for (JSONObject order : orders.values()) {
                String stage = order.getJSONObject("stage").getString("stage");
                if (!stage.equals("completed") && !stage.equals("canceled")) return wrap(order);
            }
            return null;
        }
        if (p.length >= 2 && p[0].equals("orders")) {
            JSONObject order = orders.get(p[1]);
            if (order == null) return null;
            if (p.length == 2 && method.equals("GET")) return wrap(order);
            if (p.length == 3 && p[2].equals("poll")) {
                return wrap(poll(order, query == null ? "" : query.replaceFirst("^(.*&)?stage=([^&]*).*$", "$2")));
            }
            if (p.length == 3 && p[2].equals("cancel") && method.equals("POST")) {
                if (!order.getJSONObject("flags").getBoolean("canBeCanceled")) {
                    return "refused:" + new JSONObject().put("code", "order_cannot_be_canceled")
                            .put("message", "The order can no longer be cancelled");
                }
                order.put("stage", new JSONObject().put("stage", "canceled"));
                order.put("flags", new JSONObject().put("canBeCanceled", false));
                // The cancel comes from the user (the app), so the order records when.
                order.getJSONObject("dates").put("userCanceledAt", System.currentTimeMillis() / 1000);
                order.put("cancellation", new JSONObject().put("message", "Canceled by the user"));
                notifyAll();
                return wrap(order);
            }
        }
        if (path.equals("profile") && method.equals("GET")) {
            while (profileHeld && !stopped) {
                try {
                    wait();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    break;
                }
            }
            JSONObject profile = new JSONObject().put("cards", new JSONArray(cards)).put("promos", new JSONArray(promos))
                    .put("payment", new JSONObject().put("availableTypes", new JSONArray(paymentTypes)));
            return new JSONObject().put("profile", profile).toString();
        }
        if (path.equals("profile/cards/bindings") && method.equals("POST")) {
            JSONObject request = new JSONObject(body);
            String id = "binding-" + (bindings.size() + 1);
            JSONObject binding = new JSONObject().put("id", id)
                    .put("payment", new JSONObject().put("orderId", "md-" + id)
                            .put("url", baseUrl() + GATEWAY.substring(1) + "md-" + id))
                    .put("state", new JSONObject().put("stage", "payment")).put("card", JSONObject.NULL)
                    .put("request", request);
            bindings.put(id, binding);
            return binding.toString();
        }
        if (path.equals("profile/cards/bindings/ui") && method.equals("POST")) {
            JSONObject request = new JSONObject(body);
            String id = "binding-" + (bindings.size() + 1);
            String form = baseUrl() + GATEWAY.substring(1) + "bind/" + id;
            bindings.put(id, new JSONObject().put("id", id)
                    .put("payment", new JSONObject().put("orderId", "md-" + id).put("url", form))
                    .put("state", new JSONObject().put("stage", "payment")).put("card", JSONObject.NULL)
                    .put("returnUrl", request.getString("returnUrl")).put("failUrl", request.getString("failUrl")));
            return new JSONObject().put("bindingId", id).put("url", form).toString();
        }
        if (p.length == 5 && p[0].equals("profile") && p[2].equals("bindings") && p[4].equals("poll")) {
            return bindings.containsKey(p[3]) ? bindings.get(p[3]).toString() : null;
        }
        if (p.length == 3 && p[0].equals("profile") && p[1].equals("cards") && method.equals("DELETE")) {
            for (JSONObject card : cards) {
                if (card.getString("id").equals(p[2])) {
                    cards.remove(card);
                    return "";
                }
            }
            return null;
        }
        return null;
    }

    /** The bank gateway's answers; a failed step answers with errorCode and error, as the gateway does. */
    private String gateway(String method, String path, String body) throws JSONException {
        Map<String, String> form = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) form.put(pair.substring(0, eq), java.net.URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        if (path.startsWith("bind/")) {
            return bindingForm(method, path.substring("bind/".length()).split("/"), form);
        }
        if (path.equals("se/keys.do")) {
            String pem = "-----BEGIN PUBLIC KEY-----\n"
                    + java.util.Base64.getMimeEncoder().encodeToString(bankKeys.getPublic().getEncoded())
                    + "\n-----END PUBLIC KEY-----\n";
            return new JSONObject().put("keys", new JSONArray().put(new JSONObject().put("keyValue", pem)
                    .put("protocolVersion", "RSA").put("keyExpiration", 0L))).toString();
        }
        JSONObject answer = new JSONObject();
        for (String name : new String[]{"is3DSVer2", "threeDSServerTransId", "threeDSSDKKey", "threeDSAcsTransactionId",
                "threeDSAcsRefNumber", "threeDSAcsSignedContent", "threeDSDsTransID", "acsUrl", "paReq", "termUrl",
                "redirect", "bindingId", "errorCode", "error", "info"}) {
            answer.put(name, JSONObject.NULL);
        }
        if (path.equals("rest/processform.do")) {
            JSONObject binding = null;
            for (JSONObject b : bindings.values()) {
                if (b.getJSONObject("payment").getString("orderId").equals(form.get("MDORDER"))) binding = b;
            }
            JSONObject card = binding == null ? null : cardData(form.get("seToken"), form.get("MDORDER"));
            if (card == null) {
                return answer.put("errorCode", 5).put("error", "Invalid order or card data").toString();
            }
            if (form.get("threeDSSDKEphemPubKey") == null) {
                String transId = java.util.UUID.randomUUID().toString();
                transactions.put(transId, binding.getString("id"));
                return answer.put("is3DSVer2", true).put("threeDSServerTransId", transId).put("threeDSSDKKey",
                        java.util.Base64.getEncoder().encodeToString(directoryKeys.getPublic().getEncoded())).toString();
            }
            try {
                return answer.put("threeDSAcsTransactionId", acs.getAcsTransID()).put("threeDSAcsRefNumber", "local-acs")
                        .put("threeDSAcsSignedContent", acs.startChallenge(form.get("threeDSSDKEphemPubKey"), acsScreen))
                        .toString();
            } catch (Exception e) {
                return answer.put("errorCode", 7).put("error", "No challenge: " + e.getMessage()).toString();
            }
        }
        if (path.equals("rest/finish3dsVer2PaymentAnonymous.do")) {
            JSONObject binding = bindings.get(transactions.remove(form.get("threeDSServerTransId")));
            if (binding == null) return answer.put("errorCode", 2).put("error", "Unknown transaction").toString();
            JSONObject expireAt = binding.getJSONObject("request").getJSONObject("expireAt");
            String maskedNumber = binding.getJSONObject("request").getString("maskedCardNumber");
            JSONObject card = new JSONObject().put("id", "card-" + binding.getString("id")).put("type", cardType(maskedNumber))
                    .put("maskedNumber", maskedNumber)
                    .put("expireAt", expireAt).put("subtitle", JSONObject.NULL).put("discount", JSONObject.NULL);
            cards.add(card);
            binding.put("state", new JSONObject().put("stage", "completed")).put("card", card);
            return answer.put("errorCode", 0).toString();
        }
        return null;
    }

    /**
     * The bank's web form of a binding made through profile/cards/bindings/ui: GET {id} is the card
     * form, whose POST (pan, expiry MM/YY, cvc) leads to the issuer's 3-D Secure page {id}/acs; its
     * POST with the one-time code binds the card and redirects to the return URL, a wrong code fails
     * the binding and redirects to the fail URL.
     */
    private String bindingForm(String method, String[] p, Map<String, String> form) throws JSONException {
        JSONObject binding = bindings.get(p[0]);
        if (binding == null || !binding.has("returnUrl")) return null;
        String url = baseUrl() + GATEWAY.substring(1) + "bind/" + p[0];
        boolean acsPage = p.length == 2 && p[1].equals("acs");
        if (method.equals("GET")) {
            return acsPage
                    ? "<form method=\"post\" action=\"" + url + "/acs\"><input name=\"code\"></form>"
                    : "<form method=\"post\" action=\"" + url + "\"><input name=\"pan\"><input name=\"expiry\">"
                    + "<input name=\"cvc\"></form>";
        }
        if (!acsPage) {
            String pan = form.getOrDefault("pan", "").replace(" ", "");
            String[] expiry = form.getOrDefault("expiry", "").split("/");
            if (!pan.matches("\\d{16}") || expiry.length != 2 || !form.getOrDefault("cvc", "").matches("\\d{3}")) {
                return "<form method=\"post\" action=\"" + url + "\"><p>Invalid card data</p></form>";
            }
            binding.put("request", new JSONObject().put("maskedCardNumber", pan.substring(0, 6) + "XXXXXX" + pan.substring(12))
                    .put("expireAt", new JSONObject().put("month", Integer.parseInt(expiry[0]))
                            .put("year", Integer.parseInt(expiry[1]))));
            return "redirect:" + url + "/acs";
        }
        if (!binding.has("request")) return null;
        if (!BINDING_CODE.equals(form.get("code"))) {
            binding.put("state", new JSONObject().put("stage", "failed"));
            return "redirect:" + binding.getString("failUrl");
        }
        String maskedNumber = binding.getJSONObject("request").getString("maskedCardNumber");
        JSONObject card = new JSONObject().put("id", "card-" + binding.getString("id")).put("type", cardType(maskedNumber))
                .put("maskedNumber", maskedNumber)
                .put("expireAt", binding.getJSONObject("request").getJSONObject("expireAt"))
                .put("subtitle", JSONObject.NULL).put("discount", JSONObject.NULL);
        cards.add(card);
        binding.put("state", new JSONObject().put("stage", "completed")).put("card", card);
        return "redirect:" + binding.getString("returnUrl");
    }

    /**
     * The payment system of a card, from the first digits of its number (masked numbers keep
     * them): Mir 2200-2204, Visa 4, Mastercard 51-55 and 2221-2720; any other is "other".
     */
    static String cardType(String number) {
        String digits = number.replace(" ", "");
        int first4 = digits.matches("\\d{4}.*") ? Integer.parseInt(digits.substring(0, 4)) : -1;
        if (first4 >= 2200 && first4 <= 2204) return "mir";
        if (digits.startsWith("4")) return "visa";
        if ((first4 >= 5100 && first4 <= 5599) || (first4 >= 2221 && first4 <= 2720)) return "mastercard";
        return "other";
    }

    /** The card data of a cryptogram made for the order with the published key, or null. */
    private JSONObject cardData(String token, String orderId) {
        try {
            javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(javax.crypto.Cipher.DECRYPT_MODE, bankKeys.getPrivate());
            JSONObject data = new JSONObject(new String(
                    cipher.doFinal(java.util.Base64.getMimeDecoder().decode(token)), StandardCharsets.UTF_8));
            return orderId.equals(data.optString("orderId")) ? data : null;
        } catch (Exception e) {
            return null;
        }
    }

    private static java.security.KeyPair keyPair(String algorithm, java.security.spec.AlgorithmParameterSpec spec) {
        try {
            java.security.KeyPairGenerator generator = java.security.KeyPairGenerator.getInstance(algorithm);
            if (spec != null) generator.initialize(spec); else generator.initialize(2048);
            return generator.generateKeyPair();
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private JSONObject fuel(String stationId, String fuelId) throws JSONException {
        JSONArray fuels = stations.get(stationId).getJSONArray("fuels");
        for (int i = 0; i < fuels.length(); i++) {
            if (fuels.getJSONObject(i).getString("id").equals(fuelId)) return fuels.getJSONObject(i);
        }
        throw new IllegalArgumentException("unknown fuel " + fuelId);
    }

    /** Money = litres x price; the amount asked is in money or in litres. */
    private JSONObject calculate(JSONObject request) throws JSONException {
        JSONObject fuel = fuel(request.getString("stationId"), request.getString("fuelId"));
        double price = fuel.getJSONObject("price").getDouble("value");
        JSONObject amount = request.getJSONObject("request");
        double value = amount.optDouble("amount", 0.0);
        boolean money = amount.getString("type").equals("money");
        double litres = round(money ? value / price : value);
        double sum = round(money ? value : value * price);
        return new JSONObject().put("amount", price(sum)).put("litres", litres).put("fuelPrice", price(price))
                .put("originalAmount", price(sum)).put("explanations", new JSONArray());
    }

    private String createOrder(JSONObject request) throws JSONException {
        String id = "order-" + nextOrder.getAndIncrement();
        JSONObject calculated = calculate(request);
        JSONObject fuel = fuel(request.getString("stationId"), request.getString("fuelId"));
        JSONObject order = new JSONObject().put("id", id)
                .put("stage", new JSONObject().put("stage", "new"))
                .put("flags", new JSONObject().put("canBeCanceled", true))
                .put("station", new JSONObject().put("id", request.getString("stationId")).put("fuel", fuel))
                .put("dates", new JSONObject().put("createdAt", System.currentTimeMillis() / 1000))
                .put("fact", new JSONObject().put("litres", 0.0).put("amount", 0.0)
                        .put("fuelPrice", calculated.getJSONObject("fuelPrice")));
        ordered.put(id, new JSONObject().put("litres", calculated.getDouble("litres"))
                .put("amount", calculated.getJSONObject("amount").getDouble("value"))
                .put("fuelPrice", calculated.getJSONObject("fuelPrice")));
        JSONObject payment = request.getJSONObject("payment");
        if (payment.has("sberPay")) {
            order.put("payment", new JSONObject().put("method", "sber_pay")
                    .put("formUrl", baseUrl() + "pay/" + id));
        }
        orders.put(id, order);
        stageSince.put(id, System.currentTimeMillis());
        return wrap(order);
    }

    /**
     * Whether the bank took the order's payment. No payment service runs here, so no order is
     * paid (only a subclass in test code, acting as the bank, answers otherwise); an order that is
     * not paid fails when it leaves the payment stage.
     */
    protected boolean isPaid(String orderId) {
        return false;
    }

    /**
     * A long poll: answers once the order has moved past the stage the app saw last (or has ended),
     * else the order as it is after POLL_WAIT_MILLIS, before the app's poll times out.
     */
    private JSONObject poll(JSONObject order, String seen) throws JSONException {
        String id = order.getString("id");
        long deadline = System.currentTimeMillis() + POLL_WAIT_MILLIS;
        List<String> stages = java.util.Arrays.asList(STAGES);
        catchUp(order);
        while (!stopped && moving(order) && stages.indexOf(stage(order)) <= stages.indexOf(seen)
                && System.currentTimeMillis() < deadline) {
            long now = System.currentTimeMillis();
            try {
                wait(Math.max(1, Math.min(deadline - now, stageMillis - (now - stageSince.get(id)))));
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
            catchUp(order);
        }
        return order;
    }

    /**
     * Moves an order on by each stage whose time has run out; while it fuels, its fact is the share
     * of the fuel ordered that the time fuelling has run is of the stage's time, at the fuel's price.
     */
    private void catchUp(JSONObject order) throws JSONException {
        String id = order.getString("id");
        while (moving(order) && System.currentTimeMillis() - stageSince.get(id) >= stageMillis) {
            stageSince.put(id, stageSince.get(id) + stageMillis);
            advance(order);
        }
        if (stage(order).equals("fueling")) {
            JSONObject whole = ordered.get(id);
            long fuelling = System.currentTimeMillis() - stageSince.get(id);
            double litres = round(whole.getDouble("litres") * fuelling / stageMillis);
            order.put("fact", new JSONObject().put("litres", litres).put("fuelPrice", whole.getJSONObject("fuelPrice"))
                    .put("amount", round(litres * whole.getJSONObject("fuelPrice").getDouble("value"))));
        }
    }

    /** Whether the order still moves on: it is not completed, failed or canceled. */
    private static boolean moving(JSONObject order) throws JSONException {
        return !stage(order).equals("completed") && java.util.Arrays.asList(STAGES).contains(stage(order));
    }

    private static String stage(JSONObject order) throws JSONException {
        return order.getJSONObject("stage").getString("stage");
    }

    /**
     * Moves an order one stage on (new, payment, sending, accepted, fueling, completed); a final stage
     * stays. The whole fuel ordered shows in its fact once completed; it can be cancelled until it ends.
     */
    private JSONObject advance(JSONObject order) throws JSONException {
        String stage = order.getJSONObject("stage").getString("stage");
        String next = stage;
        for (int i = 0; i < STAGES.length - 1; i++) {
            if (STAGES[i].equals(stage)) next = STAGES[i + 1];
        }
        if (stage.equals("payment") && !isPaid(order.getString("id"))) {
            next = "failed";
            order.put("error", new JSONObject().put("code", "unknown").put("message", "The order was not paid"));
        }
        order.put("stage", new JSONObject().put("stage", next));
        if (next.equals("completed")) order.put("fact", ordered.get(order.getString("id")));
        if (next.equals("completed") || next.equals("failed")) {
            order.put("flags", new JSONObject().put("canBeCanceled", false));
        }
        return order;
    }

    private static String wrap(JSONObject order) throws JSONException {
        return new JSONObject().put("order", order).toString();
    }

    private static JSONObject price(double value) throws JSONException {
        return new JSONObject().put("currency", "RUB").put("value", value);
    }

    private static double round(double value) {
        return Math.round(value * 100.0) / 100.0;
    }
}
