package paylibbackend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stands for the payments backend (billing) of the voice assistant kit's paylib: a small HTTP
 * server on 127.0.0.1 that keeps invoices and cards in memory. It takes every payment but pays
 * nothing: invoices stay "created" (unpaid); only a subclass in test code answers otherwise. The bank app and
 * web payments get a form URL on this server. Requests without a bearer token, or with another
 * token than the one set by acceptOnlyToken, get 401.
 */
public class PaymentsBackend implements AutoCloseable {

    private final HttpServer server;
    private final Map<String, JSONObject> invoices = new ConcurrentHashMap<>();
    private final JSONArray cards = new JSONArray();
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private volatile String acceptedToken;

    public PaymentsBackend() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/api/v1/", this::handle);
        server.start();
    }

    /** The base URL the kit's customSmartPayUrl takes, with its trailing slash. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/api/v1/";
    }

    public void addInvoice(String invoiceId, long amount, String currency, String purpose) {
        try {
            invoices.put(invoiceId, new JSONObject()
                    .put("invoice_id", invoiceId)
                    .put("amount", amount)
                    .put("currency", currency)
                    .put("purpose", purpose)
                    .put("payment_ways", new JSONArray()
                            .put(new JSONObject().put("type", "CARD"))
                            .put(new JSONObject().put("type", "SBERPAY"))
                            .put(new JSONObject().put("type", "GPAY"))));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** An invoice that offers only the given payment ways ("CARD", "NEW", "GOOGLEPLAY"...). */
    public void addInvoice(String invoiceId, long amount, String currency, String purpose, String... wayTypes) {
        addInvoice(invoiceId, amount, currency, purpose);
        JSONArray ways = new JSONArray();
        for (String type : wayTypes) {
            try {
                ways.put(new JSONObject().put("type", type));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        try {
            invoices.get(invoiceId).put("payment_ways", ways);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public void addCard(String cardId, String info) {
        try {
            cards.put(new JSONObject().put("id", cardId).put("info", info).put("loyalty_availability", false));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** From now on only this token is taken. */
    public void acceptOnlyToken(String token) {
        acceptedToken = token;
    }

    /** "METHOD path Authorization-header" of each request, in order. */
    public List<String> requests() {
        return requests;
    }

    /** The status of every invoice: billing answers unpaid. */
    protected String status() {
        return "created";
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/api/v1/".length());
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        requests.add(exchange.getRequestMethod() + " " + path + " " + auth);
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        if (auth == null || auth.equals("Bearer ")
                || (acceptedToken != null && !auth.equals("Bearer " + acceptedToken))) {
            reply(exchange, 401, "{}");
            return;
        }
        try {
            String[] parts = path.split("/");
            JSONObject invoice = parts.length >= 2 && parts[0].equals("invoices") ? invoices.get(parts[1]) : null;
            if (invoice == null) {
                reply(exchange, 200, new JSONObject().put("error", new JSONObject()
                        .put("code", 404).put("user_message", "Invoice not found")).toString());
                return;
            }
            String action = parts.length > 2 ? parts[2] : "";
            JSONObject answer = new JSONObject();
            switch (action) {
                case "":
                    answer.put("invoice", new JSONObject(invoice.toString()).put("status", status()))
                            .put("cards", cards);
                    break;
                case "status":
                case "digital-purchase":
                    answer.put("status", status());
                    break;
                case "payments":
                    String method = new JSONObject(body).optString("payment_method");
                    if (method.equals("web") || method.equals("sberpay")) {
                        answer.put("form_url", url() + "form/" + parts[1]);
                    } else {
                        answer.put("status", status());
                    }
                    break;
                default:
                    reply(exchange, 404, "{}");
                    return;
            }
            reply(exchange, 200, answer.toString());
        } catch (JSONException e) {
            reply(exchange, 400, "{}");
        }
    }

    private static void reply(HttpExchange exchange, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
