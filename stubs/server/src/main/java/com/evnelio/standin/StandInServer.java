package com.evnelio.standin;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A stand-in for the app's backend (the service behind EvnelioAPI.kt), which cannot be had here.
 * It serves the same routes with the same JSON shapes from an in-memory store, on 127.0.0.1.
 *
 * <p>Start: {@code java -cp ... com.evnelio.standin.StandInServer [port]} (default 8089), or in-process
 * with {@link #start(int)} (port 0 picks a free port) and {@link #stop()}.
 *
 * <p>Auth is the app's header, {@code Authorization: Basic base64(email:token)}, with the token a login
 * returned. Login codes cannot be mailed: each is printed as {@code LOGIN CODE <email> <code>} (its sign-in
 * link as {@code LOGIN LINK <email> <link>}) on stdout and appended to {@link #codeLog()}
 * (stubs/server/target/login-codes.log, or the system property
 * {@code standin.codeLog}). Routes under /test/ are for tests only (see Api).
 */
public final class StandInServer {

    static final Gson GSON = new Gson();

    /** A request as the handlers see it. */
    static final class Call {
        String method;
        String path;
        Map<String, String> query = new LinkedHashMap<>();
        JsonElement body = JsonNull.INSTANCE;
        Store.User user;
        /** Where the caller reached this server (from its Host header), for links the answers carry. */
        String baseUrl;
    }

    /** Ends a request with a status other than 200. */
    static final class Fail extends RuntimeException {
        final int status;

        Fail(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private final HttpServer http;
    private final Store store = new Store();
    private final Api api;
    private final Path codeLog;

    private StandInServer(int port) throws IOException {
        String logSetting = System.getProperty("standin.codeLog");
        codeLog = logSetting != null ? Paths.get(logSetting) : defaultCodeLog();
        api = new Api(store, this::logCode);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
    }

    public static StandInServer start(int port) throws IOException {
        StandInServer server = new StandInServer(port);
        server.http.start();
        return server;
    }

    public void stop() {
        http.stop(0);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public Path codeLog() {
        return codeLog;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0].trim()) : 8089;
        StandInServer server = start(port);
        System.out.println("Stand-in backend listening on " + server.baseUrl() + " (login codes: " + server.codeLog() + ")");
    }

    /** target/login-codes.log of this module, found from where the classes were loaded. */
    private static Path defaultCodeLog() {
        try {
            Path classes = Paths.get(StandInServer.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            return classes.getParent().resolve("login-codes.log");
        } catch (Exception e) {
            return Paths.get("login-codes.log");
        }
    }

    private void logCode(String email, String code) {
        String line = (code.startsWith("http") ? "LOGIN LINK " : "LOGIN CODE ") + email + " " + code;
        System.out.println(line);
        try {
            Files.createDirectories(codeLog.toAbsolutePath().getParent());
            Files.write(codeLog, (line + "\n").getBytes(StandardCharsets.UTF_8),
                    StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        } catch (IOException e) {
            System.err.println("Could not write " + codeLog + ": " + e);
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        if (ex.getRequestURI().getPath().startsWith("/media/")) {
            sendSound(ex);
            return;
        }
        int status = 200;
        Object result;
        try {
            Call call = new Call();
            String host = ex.getRequestHeaders().getFirst("Host");
            call.baseUrl = host != null ? "http://" + host : baseUrl();
            call.method = ex.getRequestMethod().toUpperCase();
            URI uri = ex.getRequestURI();
            call.path = uri.getPath();
            if (uri.getRawQuery() != null) {
                for (String pair : uri.getRawQuery().split("&")) {
                    if (pair.isEmpty()) continue;
                    int eq = pair.indexOf('=');
                    String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                    String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                    call.query.put(k, v);
                }
            }
            try (InputStream in = ex.getRequestBody()) {
                String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                if (!text.isBlank()) call.body = JsonParser.parseString(text);
            }
            synchronized (store) {
                call.user = authenticate(ex.getRequestHeaders().get("Authorization"));
                result = api.route(call);
            }
        } catch (Fail f) {
            status = f.status;
            result = f.getMessage();
        } catch (RuntimeException e) {
            status = 400;
            result = String.valueOf(e);
        }
        byte[] bytes = GSON.toJson(result).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * GET /media/<name>.wav (no auth), the audio the wellness catalogue links to: whatever the name, two
     * seconds of silence as a WAV file (PCM, 8 kHz, 8-bit, mono).
     */
    private static void sendSound(HttpExchange ex) throws IOException {
        int samples = 2 * 8000;
        java.nio.ByteBuffer wav = java.nio.ByteBuffer.allocate(44 + samples).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + samples).put("WAVE".getBytes(StandardCharsets.US_ASCII));
        wav.put("fmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8);
        wav.put("data".getBytes(StandardCharsets.US_ASCII)).putInt(samples);
        while (wav.hasRemaining()) wav.put((byte) 0x80); // the midpoint of unsigned 8-bit samples
        byte[] bytes = wav.array();
        ex.getResponseHeaders().set("Content-Type", "audio/wav");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The user whose Basic email:token matches a login; the app may send the header more than once. */
    private Store.User authenticate(List<String> headers) {
        if (headers == null) return null;
        for (String header : headers) {
            if (!header.regionMatches(true, 0, "Basic ", 0, 6)) continue;
            String decoded;
            try {
                decoded = new String(Base64.getDecoder().decode(header.substring(6).trim()), StandardCharsets.UTF_8);
            } catch (IllegalArgumentException e) {
                continue;
            }
            int colon = decoded.indexOf(':');
            if (colon < 0) continue;
            Store.User u = store.users.get(Store.key(decoded.substring(0, colon)));
            if (u != null && u.tokens.contains(decoded.substring(colon + 1))) return u;
        }
        return null;
    }
}
