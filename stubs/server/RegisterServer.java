// Stand-in for the school's register server: the HTTP side (start, stop, base URL, requests and replies).
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Runs the register server stand-in on 127.0.0.1 on a free port, in this process. {@link #start()}
 * loads the seed (seed.json beside this file) into a fresh {@link RegisterState}; {@link #getBaseUrl()}
 * is the URL the app's base-URL setting takes; {@link #stop()} ends it.
 */
public final class RegisterServer {

    private static HttpServer http;
    private static RegisterState state;

    private RegisterServer() {
    }

    /** Starts the server (once) with the seeded state and returns its base URL. */
    public static synchronized String start() throws IOException {
        if (http == null) {
            state = new RegisterState();
            http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            http.createContext("/", RegisterServer::exchange);
            http.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread thread = new Thread(r, "register-server");
                thread.setDaemon(true);
                return thread;
            }));
            http.start();
        }
        return getBaseUrl();
    }

    public static synchronized void stop() {
        if (http != null) {
            http.stop(0);
            http = null;
            state = null;
        }
    }

    /** The base URL, "http://127.0.0.1:port/", or null when the server is not running. */
    public static synchronized String getBaseUrl() {
        return http == null ? null : "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** The running server's state, for a caller that wants to look at what the app sent. */
    public static synchronized RegisterState getState() {
        return state;
    }

    private static void exchange(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Call call = new Call(exchange);
            reply = state.answer(call);
            // reads carry an eTag; the same eTag sent back in Z-If-None-Match gets 304 and no body
            if (reply.code == 200 && "GET".equals(call.method) && reply.type.startsWith("application/json")) {
                String eTag = hex(MessageDigest.getInstance("SHA-1").digest(reply.body));
                reply.headers.put("eTag", eTag);
                if (eTag.equals(call.header("Z-If-None-Match"))) {
                    reply = new Reply(304, reply.type, null).header("eTag", eTag);
                }
            }
        } catch (Exception e) {
            reply = Reply.error(500, String.valueOf(e));
        }
        exchange.getResponseHeaders().set("Content-Type", reply.type);
        reply.headers.forEach((k, v) -> exchange.getResponseHeaders().set(k, v));
        boolean empty = reply.body == null || reply.body.length == 0;
        exchange.sendResponseHeaders(reply.code, empty ? -1 : reply.body.length);
        if (!empty) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply.body);
            }
        }
        exchange.close();
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    /** One request: method, path (no leading slash), query and form fields, body, path groups. */
    public static final class Call {
        public final String method;
        public final String path;
        public final Map<String, String> query = new LinkedHashMap<>();
        public final Map<String, String> form = new LinkedHashMap<>();
        public final byte[] body;
        private final HttpExchange exchange;
        /** Groups of the route's pattern; p[0] is the teacherId on teacher paths. */
        public String[] p = new String[0];
        /** The identity signed in with the request's Z-Auth-Token, and its teacher id. */
        public String ident;
        public int me;

        Call(HttpExchange exchange) throws IOException {
            this.exchange = exchange;
            method = exchange.getRequestMethod();
            path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
            body = exchange.getRequestBody().readAllBytes();
            fields(exchange.getRequestURI().getRawQuery(), query);
            String type = header("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                fields(text(), form);
            }
        }

        private static void fields(String raw, Map<String, String> into) {
            if (raw == null || raw.isEmpty()) {
                return;
            }
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = decode(eq < 0 ? pair : pair.substring(0, eq));
                into.putIfAbsent(key, eq < 0 ? "" : decode(pair.substring(eq + 1)));
            }
        }

        private static String decode(String s) {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        }

        public String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        public String text() {
            return new String(body, StandardCharsets.UTF_8);
        }

        /** A form field, else the query value of that name; "" and "undefined" count as absent. */
        public String f(String name) {
            String v = form.get(name);
            if (v == null || v.isEmpty() || v.equals("undefined")) {
                v = query.get(name);
            }
            return v == null || v.isEmpty() || v.equals("undefined") ? null : v;
        }

        public int pi(int i) {
            return Integer.parseInt(p[i]);
        }

        /** The parts of a multipart body: name, file name (or null) and bytes. */
        public List<String[]> parts() {
            List<String[]> parts = new ArrayList<>();
            String type = header("Content-Type");
            if (type == null || !type.contains("boundary=")) {
                return parts;
            }
            String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
            // ISO-8859-1 keeps one char per byte, so the split keeps binary content intact
            String all = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : all.split(java.util.regex.Pattern.quote(boundary))) {
                int split = part.indexOf("\r\n\r\n");
                if (split < 0) {
                    continue;
                }
                String head = part.substring(0, split);
                String data = part.substring(split + 4).replaceFirst("\r\n$", "");
                parts.add(new String[]{attribute(head, "name"), attribute(head, "filename"), data});
            }
            return parts;
        }

        private static String attribute(String head, String name) {
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + name + "=\"([^\"]*)\"").matcher(head);
            return m.find() ? m.group(1) : null;
        }
    }

    /** One reply: status, content type, body and extra headers. */
    public static final class Reply {
        public final int code;
        public final String type;
        public final byte[] body;
        public final Map<String, String> headers = new LinkedHashMap<>();

        public Reply(int code, String type, byte[] body) {
            this.code = code;
            this.type = type;
            this.body = body;
        }

        public Reply header(String name, String value) {
            headers.put(name, value);
            return this;
        }

        public static Reply json(int code, String json) {
            return new Reply(code, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
        }

        public static Reply error(int code, String message) {
            com.google.gson.JsonObject o = new com.google.gson.JsonObject();
            o.addProperty("error", code + " " + message);
            return json(code, o.toString());
        }

        public static Reply file(String fileName, byte[] bytes) {
            return new Reply(200, "application/octet-stream", bytes)
                    .header("Content-Disposition", "attachment; filename=\"" + fileName + "\"");
        }
    }
}
