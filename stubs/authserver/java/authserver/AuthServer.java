package authserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stands for the app's OAuth server (the one WebApiUrls.getAuthServerUrl names): a small HTTP
 * server on 127.0.0.1 that issues sessions and answers for them.
 * GET /2.1/oauth/token/{token} answers 200 for an access token it issued and has not revoked, else
 * 401; POST /2.1/oauth/token (form: client_id, refresh_token, grant_type=refresh_token) trades a
 * refresh token it issued for a new session (the old tokens stop working), else 400 with an OAuth2
 * error object ("invalid_grant"). Every request line is kept.
 */
public final class AuthServer implements AutoCloseable {

    private static final String TOKEN_PATH = "/2.1/oauth/token";

    private final HttpServer server;
    /** refresh token -> access token of the live sessions. */
    private final Map<String, String> sessions = new ConcurrentHashMap<>();
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private volatile String unavailableError;

    public AuthServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The base URL, e.g. "http://127.0.0.1:41234". */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Opens a session as a sign-in would; returns {accessToken, refreshToken}. */
    public String[] signIn() {
        String[] session = {"a-" + UUID.randomUUID(), "r-" + UUID.randomUUID()};
        sessions.put(session[1], session[0]);
        return session;
    }

    /** Makes the access token of the session with this refresh token invalid (it expired). */
    public void expireAccessToken(String refreshToken) {
        sessions.computeIfPresent(refreshToken, (r, a) -> "expired-" + a);
    }

    /** Until set to null, token refreshes answer 503 with this OAuth2 error type. */
    public void setUnavailable(String oauth2Error) {
        unavailableError = oauth2Error;
    }

    /** "METHOD path [form body]" of each request received, in order. */
    public List<String> requests() {
        return requests;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().toString();
        String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        requests.add(method + " " + path + (form.isEmpty() ? "" : " " + form));

        int status;
        String answer;
        if (method.equals("GET") && path.startsWith(TOKEN_PATH + "/")) {
            String token = path.substring(TOKEN_PATH.length() + 1).split("\\?")[0];
            status = sessions.containsValue(token) ? 200 : 401;
            answer = status == 200 ? "{}" : error("invalid_token", "unknown or expired token");
        } else if (method.equals("POST") && path.split("\\?")[0].equals(TOKEN_PATH)) {
            Map<String, String> fields = parseForm(form);
            String refresh = fields.get("refresh_token");
            if (unavailableError != null) {
                status = 503;
                answer = error(unavailableError, "try again later");
            } else if (!"refresh_token".equals(fields.get("grant_type")) || refresh == null
                    || sessions.remove(refresh) == null) {
                status = 400;
                answer = error("invalid_grant", "refresh token is not valid");
            } else {
                String[] session = signIn();
                status = 200;
                answer = "{\"access_token\":\"" + session[0] + "\",\"refresh_token\":\"" + session[1]
                        + "\",\"expires_in\":3600,\"token_type\":\"bearer\"}";
            }
        } else {
            status = 404;
            answer = error("not_found", path);
        }

        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String error(String type, String description) {
        return "{\"error\":\"" + type + "\",\"error_description\":\"" + description + "\"}";
    }

    private static Map<String, String> parseForm(String form) {
        Map<String, String> fields = new LinkedHashMap<>();
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0)
                fields.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return fields;
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
