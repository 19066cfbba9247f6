package assistantbackend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stands for the AI assistant's backend (its router), which can't be had here: a small HTTP
 * server on 127.0.0.1. POST {base}/chat with {"text", "chatId", "entryPoint", "context"?} answers
 * {"chatId", "text", "links"}: a new chat id for a request without one, an answer that repeats the
 * text with the message's number in its chat, and the http(s) links found in the text. A request
 * without a text answers 400. Every request (method, path, headers, body) is kept.
 */
public final class AssistantBackend implements AutoCloseable {

    private static final Pattern LINK = Pattern.compile("https?://\\S+");

    private final HttpServer server;
    private final Map<String, Integer> messageCounts = new ConcurrentHashMap<>();
    private final List<JSONObject> requests = new CopyOnWriteArrayList<>();

    public AssistantBackend() throws IOException {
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

    /** The router's base URL, e.g. "http://127.0.0.1:41234/router/v2/". */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/router/v2/";
    }

    /** Each request received, in order: {"method", "path", "headers": {lower-case name: value}, "body"}. */
    public List<JSONObject> requests() {
        return requests;
    }

    private void handle(HttpExchange exchange) throws IOException, JSONException {
        JSONObject headers = new JSONObject();
        for (Map.Entry<String, List<String>> header : exchange.getRequestHeaders().entrySet())
            headers.put(header.getKey().toLowerCase(Locale.ROOT), header.getValue().get(0));
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().toString();
        String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        requests.add(new JSONObject().put("method", method).put("path", path).put("headers", headers).put("body", text));

        int status;
        JSONObject answer = new JSONObject();
        JSONObject request = text.isEmpty() ? new JSONObject() : new JSONObject(text);
        if (!method.equals("POST") || !path.endsWith("/chat")) {
            status = 404;
            answer.put("error", "not_found");
        } else if (request.optString("text").isEmpty()) {
            status = 400;
            answer.put("error", "no_text");
        } else {
            String chatId = request.isNull("chatId") ? "chat-" + (messageCounts.size() + 1) : request.getString("chatId");
            int number = messageCounts.merge(chatId, 1, Integer::sum);
            JSONArray links = new JSONArray();
            Matcher matcher = LINK.matcher(request.getString("text"));
            while (matcher.find())
                links.put(matcher.group());
            status = 200;
            answer.put("chatId", chatId).put("text", "#" + number + ": " + request.getString("text")).put("links", links);
        }

        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
