package vpsserver;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import proto.vps.MessageProto;
import proto.vps.StatusProto;
import proto.vps.TextProto;

/**
 * Stands for the voice assistant's VPS server: a WebSocket server on 127.0.0.1 that speaks the VPS
 * protocol (one binary proto.vps Message per frame) and answers each message with one built from
 * it: a text, voice or system message comes back with the same content and message id, settings
 * and device messages get a status naming what was taken. A message without a token gets the
 * error status -401 instead. Its speech recognition reads the voice of a message id as text
 * (the bytes that are not silence): a voice chunk of silence ends the phrase, and the server then
 * also sends the text it heard, marked last, once per message id.
 */
public final class VpsServer implements AutoCloseable {

    private static final String WEBSOCKET_GUID = "258EAFA5-E914-47DA-95CA-C5AB0DC85B11";
    private static final int OPCODE_BINARY = 0x2;
    private static final int OPCODE_CLOSE = 0x8;
    private static final int OPCODE_PING = 0x9;
    private static final int OPCODE_PONG = 0xA;

    private final ServerSocket serverSocket;
    private final List<MessageProto.Message> received = new CopyOnWriteArrayList<>();
    private final List<Socket> clients = new CopyOnWriteArrayList<>();

    public VpsServer() throws IOException {
        serverSocket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread acceptor = new Thread(this::acceptLoop, "vps-server");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    /** The URL the kit's VPSClientConfig.serverUrl takes. */
    public String url() {
        return "ws://127.0.0.1:" + serverSocket.getLocalPort() + "/vps/";
    }

    /** Every message the server was sent, in order. */
    public List<MessageProto.Message> received() {
        return new ArrayList<>(received);
    }

    @Override
    public void close() throws IOException {
        serverSocket.close();
        for (Socket client : clients) {
            client.close();
        }
    }

    private void acceptLoop() {
        while (!serverSocket.isClosed()) {
            try {
                Socket socket = serverSocket.accept();
                clients.add(socket);
                Thread connection = new Thread(() -> serve(socket), "vps-server-connection");
                connection.setDaemon(true);
                connection.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket socket) {
        try (Socket s = socket) {
            DataInputStream in = new DataInputStream(s.getInputStream());
            OutputStream out = s.getOutputStream();
            if (!handshake(in, out)) {
                return;
            }
            Map<Long, StringBuilder> heard = new HashMap<>();
            while (true) {
                int first = in.readUnsignedByte();
                int opcode = first & 0x0F;
                byte[] payload = readPayload(in);
                if (opcode == OPCODE_CLOSE) {
                    writeFrame(out, OPCODE_CLOSE, payload);
                    return;
                } else if (opcode == OPCODE_PING) {
                    writeFrame(out, OPCODE_PONG, payload);
                } else if (opcode == OPCODE_BINARY) {
                    MessageProto.Message message = MessageProto.Message.parseFrom(payload);
                    received.add(message);
                    writeFrame(out, OPCODE_BINARY, answer(message).toByteArray());
                    if (message.hasVoice() && !message.getToken().isEmpty()) {
                        MessageProto.Message text = recognise(message, heard);
                        if (text != null) {
                            writeFrame(out, OPCODE_BINARY, text.toByteArray());
                        }
                    }
                }
            }
        } catch (IOException e) {
            // The client went away.
        }
    }

    private static MessageProto.Message answer(MessageProto.Message message) {
        MessageProto.Message.Builder reply = MessageProto.Message.newBuilder()
                .setMessageId(message.getMessageId())
                .setMessageName(message.getMessageName())
                .setLast(1);
        if (message.getToken().isEmpty()) {
            return reply.setStatus(StatusProto.Status.newBuilder()
                    .setCode(-401)
                    .setDescription("Unauthorized")
                    .setTechnicalDescription("no token"))
                    .build();
        }
        switch (message.getContentCase()) {
            case TEXT:
                return reply.setText(message.getText()).build();
            case VOICE:
                return reply.setVoice(message.getVoice()).setLast(message.getLast()).build();
            case SYSTEM_MESSAGE:
                return reply.setSystemMessage(message.getSystemMessage()).build();
            default:
                return reply.setStatus(StatusProto.Status.newBuilder()
                        .setCode(1)
                        .setDescription("OK")
                        .setTechnicalDescription(message.getContentCase().name()))
                        .build();
        }
    }

    /**
     * The phrase heard so far under the message's id; at its first chunk of silence, the whole phrase
     * as text. The phrase then has ended: later voice under that id is not recognised.
     */
    private static MessageProto.Message recognise(MessageProto.Message message, Map<Long, StringBuilder> heard) {
        byte[] voice = message.getVoice().getData().toByteArray();
        if (heard.containsKey(message.getMessageId()) && heard.get(message.getMessageId()) == null) {
            return null;
        }
        StringBuilder phrase = heard.computeIfAbsent(message.getMessageId(), id -> new StringBuilder());
        boolean silence = voice.length > 0;
        for (byte b : voice) {
            if (b != 0) {
                phrase.append((char) (b & 0xFF));
                silence = false;
            }
        }
        if (!silence) {
            return null;
        }
        heard.put(message.getMessageId(), null);
        return MessageProto.Message.newBuilder()
                .setMessageId(message.getMessageId())
                .setLast(1)
                .setText(TextProto.Text.newBuilder().setData(phrase.toString()))
                .build();
    }

    private static boolean handshake(InputStream in, OutputStream out) throws IOException {
        String key = null;
        String line;
        while (!(line = readLine(in)).isEmpty()) {
            int colon = line.indexOf(':');
            if (colon > 0 && line.substring(0, colon).trim().equalsIgnoreCase("Sec-WebSocket-Key")) {
                key = line.substring(colon + 1).trim();
            }
        }
        if (key == null) {
            out.write("HTTP/1.1 400 Bad Request\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            return false;
        }
        String accept;
        try {
            accept = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1")
                    .digest((key + WEBSOCKET_GUID).getBytes(StandardCharsets.US_ASCII)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n"
                + "Sec-WebSocket-Accept: " + accept + "\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
        out.flush();
        return true;
    }

    private static String readLine(InputStream in) throws IOException {
        StringBuilder line = new StringBuilder();
        int c;
        while ((c = in.read()) != -1 && c != '\n') {
            if (c != '\r') {
                line.append((char) c);
            }
        }
        if (c == -1 && line.length() == 0) {
            throw new IOException("connection closed");
        }
        return line.toString();
    }

    /** Client frames are always masked (RFC 6455, 5.3). */
    private static byte[] readPayload(DataInputStream in) throws IOException {
        int second = in.readUnsignedByte();
        boolean masked = (second & 0x80) != 0;
        long length = second & 0x7F;
        if (length == 126) {
            length = in.readUnsignedShort();
        } else if (length == 127) {
            length = in.readLong();
        }
        byte[] mask = new byte[4];
        if (masked) {
            in.readFully(mask);
        }
        byte[] payload = new byte[(int) length];
        in.readFully(payload);
        if (masked) {
            for (int i = 0; i < payload.length; i++) {
                payload[i] ^= mask[i % 4];
            }
        }
        return payload;
    }

    private static synchronized void writeFrame(OutputStream out, int opcode, byte[] payload) throws IOException {
        out.write(0x80 | opcode);
        if (payload.length < 126) {
            out.write(payload.length);
        } else if (payload.length <= 0xFFFF) {
            out.write(126);
            out.write(payload.length >>> 8);
            out.write(payload.length & 0xFF);
        } else {
            out.write(127);
            for (int shift = 56; shift >= 0; shift -= 8) {
                out.write((int) (((long) payload.length >>> shift) & 0xFF));
            }
        }
        out.write(payload);
        out.flush();
    }
}
