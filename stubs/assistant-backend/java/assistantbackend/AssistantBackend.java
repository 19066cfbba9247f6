package assistantbackend;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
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
 * Stands for the AI assistant's backend (its router), which can't be had here: a small HTTP/1.1
 * server on 127.0.0.1. POST {base}/chat with {"text", "chatId", "entryPoint", "context"?} answers
 * {"chatId", "text", "links"}: a new chat id for a request without one, an answer that repeats the
 * text with the message's number in its chat, and the http(s) links found in the text. A request
 * without a text answers 400. Every request (method, path, headers, body) is kept.
 */
public final class AssistantBackend implements AutoCloseable {

    private static final Pattern LINK = Pattern.compile("https?://\\S+");

    private final ServerSocket socket;
    private final Map<String, Integer> messageCounts = new ConcurrentHashMap<>();
    private final List<JSONObject> requests = new CopyOnWriteArrayList<>();

    public AssistantBackend() throws IOException {
        socket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread thread = new Thread(this::serve, "AssistantBackend");
        thread.setDaemon(true);
        thread.start();
    }

    /** The router's base URL, e.g. "http://127.0.0.1:41234/router/v2/". */
    public String url() {
        return "http://127.0.0.1:" + socket.getLocalPort() + "/router/v2/";
    }

    /** Each request received, in order: {"method", "path", "headers": {lower-case name: value}, "body"}. */
    public List<JSONObject> requests() {
        return requests;
    }

    private void serve() {
        while (!socket.isClosed()) {
            try (Socket client = socket.accept()) {
                handle(client);
            } catch (IOException | JSONException e) {
                // closed, or a broken client: go on with the next one
            }
        }
    }

    private void handle(Socket client) throws IOException, JSONException {
        InputStream in = client.getInputStream();
        String[] requestLine = readLine(in).split(" ");
        JSONObject headers = new JSONObject();
        for (String line = readLine(in); !line.isEmpty(); line = readLine(in)) {
            int colon = line.indexOf(':');
            if (colon > 0)
                headers.put(line.substring(0, colon).trim().toLowerCase(Locale.ROOT), line.substring(colon + 1).trim());
        }
        int length = Integer.parseInt(headers.optString("content-length", "0"));
        byte[] body = new byte[length];
        for (int read = 0; read < length; ) {
            int n = in.read(body, read, length - read);
            if (n < 0)
                break;
            read += n;
        }
        String method = requestLine[0];
        String path = requestLine.length > 1 ? requestLine[1] : "";
        String text = new String(body, StandardCharsets.UTF_8);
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
        OutputStream out = client.getOutputStream();
        out.write(("HTTP/1.1 " + status + " " + (status < 400 ? "OK" : "Error") + "\r\nContent-Type: application/json\r\n"
                + "Content-Length: " + bytes.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.UTF_8));
        out.write(bytes);
        out.flush();
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int c = in.read(); c >= 0 && c != '\n'; c = in.read()) {
            if (c != '\r')
                line.write(c);
        }
        return line.toString("UTF-8");
    }

    @Override
    public void close() throws IOException {
        socket.close();
    }
}
