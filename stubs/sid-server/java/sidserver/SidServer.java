package sidserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stands for the SID sign-in service (its app-token back end, partner SSO and the ELK event
 * intake and widgets), which the SDK reaches over the network at the profile URL the app sets: a
 * small HTTP server on 127.0.0.1, JSON in and out, under url():
 * POST app-token {"appId", "clientId", "scope", "redirectUri", ...} issues {"appToken"}, valid for
 * an hour (400 when one of those is empty); POST app-token/check {"appToken"} answers {"valid"};
 * POST partner-sso {"appToken", "clientId", "webLink"} answers {"link"}, the web link with the
 * client id and a one-time code, for a valid token (else 401; 400 without a client id);
 * POST elk/events records the event; GET elk/widgets?userId=&containerName= answers the widgets
 * [{"name", "title", "text"}] of the user's container (404 for a container it doesn't know).
 * Every request is kept.
 */
public final class SidServer implements AutoCloseable {

    private static final String BASE = "/profile/";
    private static final long TOKEN_LIFETIME_MILLIS = 60 * 60 * 1000L;

    private final HttpServer server;
    /** app token -> the time it expires. */
    private final Map<String, Long> tokens = new ConcurrentHashMap<>();
    /** "userId/containerName" -> the container's widgets. */
    private final Map<String, JSONArray> widgets = new ConcurrentHashMap<>();
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private volatile int errorStatus;

    public SidServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            try {
                handle(exchange);
            } catch (JSONException e) {
                throw new IOException(e);
            }
        });
        server.start();
    }

    /** The profile URL, e.g. "http://127.0.0.1:41234/profile/". */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + BASE;
    }

    /** Adds a widget to the user's container of that name. */
    public void addElkWidget(String userId, String containerName, String name, String title, String text)
            throws JSONException {
        widgets.computeIfAbsent(userId + "/" + containerName, k -> new JSONArray())
                .put(new JSONObject().put("name", name).put("title", title).put("text", text));
    }

    /** Until set to 0, every request answers this status with an error object. */
    public void answerWithError(int status) {
        errorStatus = status;
    }

    /** "METHOD path?query [body]" of each request received, in order. */
    public List<String> requests() {
        return requests;
    }

    private void handle(HttpExchange exchange) throws IOException, JSONException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getRawPath();
        String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        requests.add(method + " " + exchange.getRequestURI() + (text.isEmpty() ? "" : " " + text));
        JSONObject request = text.isEmpty() ? new JSONObject() : new JSONObject(text);
        String route = method + " " + (path.startsWith(BASE) ? path.substring(BASE.length()) : path);

        int status = 200;
        Object answer;
        if (errorStatus != 0) {
            status = errorStatus;
            answer = error("unavailable");
        } else if (route.equals("POST app-token")) {
            if (empty(request, "appId") || empty(request, "clientId") || empty(request, "scope")
                    || empty(request, "redirectUri")) {
                status = 400;
                answer = error("invalid_request");
            } else {
                String token = UUID.randomUUID().toString();
                tokens.put(token, System.currentTimeMillis() + TOKEN_LIFETIME_MILLIS);
                answer = new JSONObject().put("appToken", token);
            }
        } else if (route.equals("POST app-token/check")) {
            answer = new JSONObject().put("valid", isValid(request.optString("appToken")));
        } else if (route.equals("POST partner-sso")) {
            if (!isValid(request.optString("appToken"))) {
                status = 401;
                answer = error("invalid_token");
            } else if (empty(request, "clientId")) {
                status = 400;
                answer = error("invalid_request");
            } else {
                String link = request.getString("webLink");
                answer = new JSONObject().put("link", link + (link.contains("?") ? "&" : "?")
                        + "client_id=" + URLEncoder.encode(request.getString("clientId"), StandardCharsets.UTF_8)
                        + "&code=" + UUID.randomUUID());
            }
        } else if (route.equals("POST elk/events")) {
            answer = new JSONObject().put("recorded", true);
        } else if (route.equals("GET elk/widgets")) {
            String query = exchange.getRequestURI().getRawQuery();
            answer = widgets.get(param(query, "userId") + "/" + param(query, "containerName"));
            if (answer == null) {
                status = 404;
                answer = error("unknown_container");
            }
        } else {
            status = 404;
            answer = error("not_found");
        }

        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private boolean isValid(String token) {
        Long expiry = tokens.get(token);
        return expiry != null && expiry > System.currentTimeMillis();
    }

    private static boolean empty(JSONObject request, String field) {
        return request.optString(field).isEmpty();
    }

    private static String param(String query, String name) {
        for (String pair : (query == null ? "" : query).split("&")) {
            if (pair.startsWith(name + "="))
                return URLDecoder.decode(pair.substring(name.length() + 1), StandardCharsets.UTF_8);
        }
        return null;
    }

    private static JSONObject error(String type) throws JSONException {
        return new JSONObject().put("error", type);
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
